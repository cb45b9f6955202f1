/*
 * Handles the reply to a card-usage inquiry for IxdeDorUseInqActivity. Both onDataControlCompleted
 * and dispatch lead into handleCompletion. It closes the activity's progress indicator and writes
 * a debug log line. If AppUtils accepts the response, it parses it with BCJsonParser and passes
 * the parsed result back to the activity. The activity's bank list is filled only while that list
 * is still empty.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.CardUseInqResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CardUseInqListener implements RequestCompletionListener {
   public final IxdeDorUseInqActivity activity;

   public CardUseInqListener(IxdeDorUseInqActivity ixdeDorUseInqActivity) {
      activity = ixdeDorUseInqActivity;
   }

   /**
    * The body runs only when selector modulo the value mixed from RandomSource2 equals 2865; any
    * other remainder returns null without touching the activity. Any throwable from the body
    * leaves through rethrow unchanged.
    */
   private Object handleCompletion(int selector, Object... args) {
      try {
         switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865:
               Object response = args[0];
               // Progress is closed before validation, so it is dismissed even when the response
               // is rejected.
               activity.closeProgress();
               short logKey = (short) (SeedGenerator.getIntSeed() ^ 0xffff9c23);
               short logOffset = (short) (SeedGenerator.getIntSeed() ^ 0xffffa485);
               // The log text is built one code point at a time: each code is mapped through its
               // CharCodec by adding the key and the position and subtracting the offset, and both
               // shorts come from SeedGenerator.
               int[] logChars = new int["".length()];
               CodePointReader logReader = new CodePointReader("");
               int logLength = 0;
               while (logReader.hasNext()) {
                  int next = logReader.next();
                  CharCodec codec = CharCodec.forChar(next);
                  logChars[logLength] = codec.charOf(logKey + logLength + codec.codeOf(next) - logOffset);
                  logLength++;
               }
               DebugLog.log(new String(logChars, 0, logLength));
               if (AppUtils.isValidResponse(activity, response)) {
                  // The response is cast to String, so a non-string response that passes
                  // validation throws ClassCastException, which rethrow passes on.
                  CardUseInqResult parsingCardUseInq = new BCJsonParser().parsingCardUseInq((String) response);
                  // The first list received is kept; later results never replace a non-empty list.
                  if (activity.bankList.size() == 0) {
                     activity.bankList = parsingCardUseInq.bankLst;
                  }
                  activity.onUseInqSuccess(parsingCardUseInq);
               }
               return null;
            default:
               return null;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void onDataControlCompleted(Object result) throws Exception {
      handleCompletion(176500, result);
   }

   @Override
   public Object dispatch(int i, Object... args) {
      return handleCompletion(i, args);
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable, checked or not, propagates as it is;
      // the RuntimeException return type lets callers write throw rethrow(...) to end a branch.
      throw (T) thrown;
   }
}
