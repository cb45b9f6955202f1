/*
 * Receives the Wise module's initialization result code and passes it unchanged to the intro
 * handler's postRefreshStep method.
 */
package app.ui;

import kr.co.sellefen.wiseportalweb.InitResultListener;

/**
 * Wise 모듈 초기화 리스너.
 *
 */
public final class WiseInitListener implements InitResultListener {

    public final IntroHandler owner;

    public WiseInitListener(IntroHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int result) {
        owner.postRefreshStep(result);
    }
}
