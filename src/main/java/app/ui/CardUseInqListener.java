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

   private Object handleCompletion(int selector, Object... args) {
      try {
         switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865:
               Object response = args[0];
               activity.closeProgress();
               short logKey = (short) (SeedGenerator.getIntSeed() ^ 0xffff9c23);
               short logOffset = (short) (SeedGenerator.getIntSeed() ^ 0xffffa485);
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
                  CardUseInqResult parsingCardUseInq = new BCJsonParser().parsingCardUseInq((String) response);
                  if (activity.bankList.size() == 0) {
                     activity.bankList = parsingCardUseInq.bankLst;
                  }
                  // The result handler is resolved by reflection and receives the parsed result
                  short classKey = (short) (BitStateHolder.nextState() ^ 0x6fd2);
                  short classStep = (short) (BitStateHolder.nextState() ^ 0x44d3);
                  int[] classChars = new int["".length()];
                  CodePointReader classReader = new CodePointReader("");
                  int classLength = 0;
                  while (classReader.hasNext()) {
                     int next = classReader.next();
                     CharCodec codec = CharCodec.forChar(next);
                     int code = codec.codeOf(next);
                     short[] keys = KeyTable.keys;
                     classChars[classLength] = codec.charOf((keys[classLength % keys.length] ^ classKey + classKey + classLength * classStep) + code);
                     classLength++;
                  }
                  Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                  Class<?>[] parameterTypes = new Class<?>[1];
                  short paramKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffd561);
                  short paramStep = (short) (SeedGenerator.getIntSeed() ^ 0xffffcaff);
                  int[] paramChars = new int["".length()];
                  CodePointReader paramReader = new CodePointReader("");
                  int paramLength = 0;
                  while (paramReader.hasNext()) {
                     int next = paramReader.next();
                     CharCodec codec = CharCodec.forChar(next);
                     paramChars[paramLength] = codec.charOf((paramLength * paramStep ^ paramKey) + codec.codeOf(next));
                     paramLength++;
                  }
                  parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                  Object[] objArr = new Object[]{parsingCardUseInq};
                  short methodKey = (short) (BitStateHolder.nextState() ^ 0x6f65);
                  int[] methodChars = new int["".length()];
                  CodePointReader methodReader = new CodePointReader("");
                  int methodLength = 0;
                  while (methodReader.hasNext()) {
                     int next = methodReader.next();
                     CharCodec codec = CharCodec.forChar(next);
                     methodChars[methodLength] = codec.charOf(codec.codeOf(next) - (methodKey + methodLength));
                     methodLength++;
                  }
                  Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                  try {
                     method.setAccessible(true);
                     method.invoke(activity, objArr);
                  } catch (InvocationTargetException e) {
                     throw e.getCause();
                  }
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
   public void onDataControlCompleted(Object obj) throws Exception {
      handleCompletion(176500, obj);
   }

   @Override
   public Object dispatch(int i, Object... args) {
      return handleCompletion(i, args);
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
