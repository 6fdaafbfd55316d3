// Replacement for HighLight's HighLightInterface (zhy.com.highlight.interfaces), written for this app
// from its caller (OneFragment implements OnClickCallback).
package zhy.com.highlight.interfaces;

public class HighLightInterface {

    /** Called when the guide overlay is clicked. */
    public interface OnClickCallback {
        void onClick();
    }
}
