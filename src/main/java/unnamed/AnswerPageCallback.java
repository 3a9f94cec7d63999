/*
 * Implemented by the page; showDoneView takes whether the done view should be shown or hidden.
 */
package unnamed;

/** What the answer result panel asks of its page. */
public interface AnswerPageCallback {
    void openRedPackage();

    void goNextQuestion();

    void showDoneView(boolean show);

    void refreshUserInfo();
}
