/*
 * Passes an initialization result code from the InitResultListener callback to
 * IntroHandler.postIntroStep. onResult and invoke both go through dispatchResult, which forwards
 * the code only when the selector modulo 0x5a775ccf XOR BuildInfo2.time() equals 3116. Every other
 * selector returns null.
 */
package app.ui;

import kr.co.sellefen.wiseportalweb.InitResultListener;

public final class InitResultForwarder implements InitResultListener {
    public final IntroHandler introHandler;
    public InitResultForwarder(IntroHandler introHandler){
        this.introHandler = introHandler;
    }

    private Object dispatchResult(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BuildInfo2.time())) {
            case 3116:
                int result = (int) args[0];
                this.introHandler.postIntroStep(result);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onResult(int result) {
        dispatchResult(380152, result);
    }

    public Object invoke(int __selector, Object... __args) {
        return dispatchResult(__selector, __args);
    }
}
