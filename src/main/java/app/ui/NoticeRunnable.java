package app.ui;

import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;

/**
 * Runnable that passes the stored model to handler.preloadTitleLogo when the selector's remainder equals
 * 3669.
 */
public final class NoticeRunnable implements Runnable {
    // Routes calls by the selector's remainder
    private Object invoke(int decodeInt, Object... parameters){
        switch(decodeInt%(0x5a775ccf ^ RandomSource2.nextInt())){
            case 3669:
                handler.preloadTitleLogo(model);
                return null;
            default:return null;
        }
    }

    public final BCNoticeModel model;
    public final IntroNoticeHandler handler;

    public NoticeRunnable(IntroNoticeHandler handler,BCNoticeModel model) {
        this.model=model;
        this.handler=handler;
    }

    @Override
    public final void run(){
        // Passes no arguments, because the model and handler are both held in fields.
        invoke(162421);
    }

    public Object dispatch(int decodeInt, Object... parameters){
        return invoke(decodeInt,parameters);
    }
}
