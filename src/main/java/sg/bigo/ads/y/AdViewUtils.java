package sg.bigo.ads.y;

/** AdViewUtils: makes a view of an ad clickable: a click reaches the ad source with its area and click option. */
public class AdViewUtils {
    public static void bindClick(android.view.ViewGroup container, android.view.View view, int area, final sg.bigo.ads.y.AdSource source, final int option) {
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View clicked) {
                source.onClick(clicked.hashCode(), area, 0, 0, option, 0);
            }
        });
    }
}
