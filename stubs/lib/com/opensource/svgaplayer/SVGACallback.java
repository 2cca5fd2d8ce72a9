// Stand-in for SVGAPlayer's SVGACallback (com.github.yyued:SVGAPlayer-Android is not served by any
// registry); see SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
