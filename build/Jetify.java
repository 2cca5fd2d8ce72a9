/*
 * Runs Jetifier's processor, built from its default config, over a single jar. args[0] is read and
 * the rewritten copy is written to args[1]; with fewer than two arguments the program throws
 * ArrayIndexOutOfBoundsException.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

/** Rewrites one jar built on the old support library to AndroidX: java Jetify.java in.jar out.jar */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
        processor.transform(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true);
    }
}
