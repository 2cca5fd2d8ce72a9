#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Maven copies the AAR dependencies to target/aar. This script
  1. unpacks each AAR and puts the classes of its classes.jar and libs/*.jar into target/classes
     (arouter-api is built on the old support library and goes through Jetifier first),
  2. copies each library res/ with the rewrites aapt v1 needs,
  3. runs aapt over the app's res/ and the library res/ folders: R classes for the app packages,
     (aapt v1 has no navigation type: the graphs go in as xml resources, named under R.navigation too),
     R classes for the library packages that read their own R, and target/mars.ap_ for Robolectric,
  4. compiles the R classes into target/classes and writes the test_config.properties that points
     Robolectric at the resource package, the manifest and the assets,
  5. mirrors src/main/java into target/java-src (the build's source directory) as links, leaving out
     the files listed in LEFT_OUT.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
TARGET = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(BASE, 'target')
AARS = os.path.join(TARGET, 'aar')
UNPACKED = os.path.join(TARGET, 'aar-unpacked')
CLASSES = os.path.join(TARGET, 'classes')
R_SRC = os.path.join(TARGET, 'r-src')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
ASSETS = os.path.join(BASE, 'src/main/assets')
APP_RES = os.path.join(BASE, 'src/main/res')
# Every package whose code reads an R class of the app's resources.
APP_PACKAGES = ['com.galravex.mars.' + p for p in (
    'bis.frame', 'bis.login', 'bis.main', 'bis.match', 'bis.message', 'bis.store', 'bis.user',
    'bis.videocall', 'bis_im', 'lib.common', 'lib.resource', 'lib_rtc', 'lib_rtm')]


# First-commit files the build leaves out (see README.md): each is a second copy of a class.
LEFT_OUT = {
    'com/galravex/mars/bis/frame/config/MatchPriceConfig.java',  # empty twin of MatchPriceConfig.kt
    'com/galravex/mars/bis/frame/databinding/LayoutChatVideoBinding.java',  # twin of bis/videocall's
}


def mirror_sources():
    src, out = os.path.join(BASE, 'src/main/java'), os.path.join(TARGET, 'java-src')
    if os.path.isdir(out):
        shutil.rmtree(out)
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if rel not in LEFT_OUT:
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                os.symlink(os.path.join(root, name), os.path.join(out, rel))


def unpack():
    for aar in sorted(glob.glob(os.path.join(AARS, '*.aar'))):
        out = os.path.join(UNPACKED, os.path.basename(aar)[:-4])
        if os.path.isdir(out):
            continue
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
        if os.path.basename(out).startswith('arouter-api'):
            jetified = os.path.join(out, 'classes-androidx.jar')
            subprocess.check_call(['java', '-cp', os.path.join(TARGET, 'jetifier', '*'),
                                   os.path.join(BASE, 'build', 'Jetify.java'), jars[0], jetified])
            jars[0] = jetified
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for name in z.namelist():
                        # Kotlin finds top-level functions through the META-INF/*.kotlin_module files.
                        if name.endswith('.kotlin_module') or (
                                name.endswith('.class') and not name.startswith('META-INF/')):
                            z.extract(name, CLASSES)


def rewrite_res(src, dst):
    """Copies a library res/ folder with the five rewrites that aapt v1 needs."""
    for folder in os.listdir(src):
        m = re.search(r'-v(\d+)$', folder)
        if m and int(m.group(1)) >= 31:
            continue
        for path in glob.glob(os.path.join(src, folder, '*')):
            out = os.path.join(dst, folder, os.path.basename(path))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not path.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr (?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?',
                              r'<attr \1', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            if folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            open(out, 'w', encoding='utf-8').write(text)


def app_res():
    """The app's res/ with navigation/ moved to xml/, which aapt v1 reads."""
    out = os.path.join(TARGET, 'app-res')
    if os.path.isdir(out):
        shutil.rmtree(out)
    shutil.copytree(APP_RES, out, ignore=shutil.ignore_patterns('navigation'))
    graphs = sorted(glob.glob(os.path.join(APP_RES, 'navigation', '*.xml')))
    for path in graphs + glob.glob(os.path.join(out, 'layout*', '*.xml')):
        text = open(path, encoding='utf-8').read().replace('"@navigation/', '"@xml/')
        dst = os.path.join(out, 'xml', os.path.basename(path)) if path in graphs else path
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        open(dst, 'w', encoding='utf-8').write(text)
    return out, [os.path.basename(g)[:-4] for g in graphs]


def library_res():
    folders = []
    for out in sorted(glob.glob(os.path.join(UNPACKED, '*'))):
        res = os.path.join(out, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        fixed = os.path.join(out, 'res-aapt')
        if not os.path.isdir(fixed):
            rewrite_res(res, fixed)
        folders.append(fixed)
    return folders


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, entries, values):
    body = {}
    for kind, name in entries:
        if (kind, name) not in values:
            continue
        java_type, value = values[(kind, name)]
        body.setdefault(kind, []).append(
            f'    public static final {java_type} {name} = {value};' if java_type == 'int'
            else f'    public static final int[] {name} = {value};')
    path = os.path.join(R_SRC, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for kind in sorted(body):
            f.write(f'  public static final class {kind} {{\n' + '\n'.join(body[kind]) + '\n  }\n')
        f.write('}\n')


def referenced_r_packages():
    """The packages whose R class library code reads (androidx/appcompat/R$attr and so on)."""
    found = set()
    pattern = re.compile(rb'L?([a-z][a-z0-9_]*(?:/[a-zA-Z0-9_]+)+)/R\$[a-z]+')
    for root, _, files in os.walk(CLASSES):
        for name in files:
            if name.endswith('.class'):
                for m in pattern.finditer(open(os.path.join(root, name), 'rb').read()):
                    found.add(m.group(1).decode().replace('/', '.'))
    return found


def aapt(lib_folders):
    res, graphs = app_res()
    if os.path.isdir(R_SRC):
        shutil.rmtree(R_SRC)
    os.makedirs(R_SRC)
    symbols_dir = os.path.join(TARGET, 'r-txt')
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-S', res]
    for folder in lib_folders:
        cmd += ['-S', folder]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    cmd += ['-J', R_SRC, '--output-text-symbols', symbols_dir,
            '--extra-packages', ':'.join(APP_PACKAGES), '-F', os.path.join(TARGET, 'mars.ap_')]
    subprocess.check_call(cmd)
    values = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    navigation = ''.join(f'    public static final int {g} = {values[("xml", g)][1]};\n' for g in graphs)
    for package in ['com.galravex.mars'] + APP_PACKAGES:
        path = os.path.join(R_SRC, *package.split('.'), 'R.java')
        text = open(path, encoding='utf-8').read().rstrip()[:-1]
        open(path, 'w', encoding='utf-8').write(
            text + f'    public static final class navigation {{\n{navigation}    }}\n}}\n')
    wanted = referenced_r_packages()
    for out in sorted(glob.glob(os.path.join(UNPACKED, '*'))):
        r_txt, manifest = os.path.join(out, 'R.txt'), os.path.join(out, 'AndroidManifest.xml')
        if not os.path.isfile(r_txt) or not os.path.isfile(manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if package in wanted:
            write_r(package, read_symbols(r_txt).keys(), values)
    sources = glob.glob(os.path.join(R_SRC, '**', '*.java'), recursive=True)
    subprocess.check_call(['javac', '-nowarn', '--release', '17', '-d', CLASSES] + sources)


def test_config():
    path = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(f'android_resource_apk={os.path.join(TARGET, "mars.ap_")}\n'
                f'android_merged_manifest={MANIFEST}\n'
                f'android_merged_assets={ASSETS}\n'
                'android_custom_package=com.galravex.mars\n')


if __name__ == '__main__':
    os.makedirs(CLASSES, exist_ok=True)
    mirror_sources()
    unpack()
    aapt(library_res())
    test_config()
