/*
 * Turns navigation requests into FaqView.showMenu calls and keeps only the view passed to its
 * constructor.
 */
package com.oi.codigital.faq;

public class FaqPresenterImpl implements FaqPresenter {
    FaqView view;

    public FaqPresenterImpl (FaqView view){
        this.view = view;
    }

    @Override
    public void onDismiss() {
        // Dismissing always returns to the initial menu.
        view.showMenu(FaqMenuType.INITIALMENU);
    }

    @Override
    public void navigateTo(FaqMenuType menuType) {
        if (menuType.equals(FaqMenuType.QUESTIONLISTFAQ)){
            view.showMenu(FaqMenuType.QUESTIONLISTFAQ);
        } else if (menuType.equals(FaqMenuType.ANSWERMENUFAQ)){
            view.showMenu(FaqMenuType.ANSWERMENUFAQ);
        }
    }

    @Override
    public void setCloseVisible(boolean closeVisible) {view.setCloseVisible(closeVisible);}
}
