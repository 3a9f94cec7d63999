/*
 * Implemented by the hosting page; openRed takes the red packet's index as a string, and
 * onLifeEmpty passes the LiveBean along.
 */
package unnamed;

import com.garrilix.common.bean.ccy.LiveBean;

/** Lives and red packets the answer result panel hands to its page. */
public interface AnswerActionListener {
    void openLifeUrl(String url);

    void onLifeEmpty(LiveBean live);

    void loadLifeAd();

    void openRed(String index);
}
