package app.ui;

import java.util.ArrayList;

public class TextCollector {
    public boolean found = false;
    public String value = "";
    public ArrayList<String> items;

    public TextCollector() {
        items = new ArrayList<>();
    }

    private int size() {
        return (Integer) dispatchCall(372083);
    }

    // Every public member routes here; the id modulo the switch key selects the case.
    private Object dispatchCall(int id, Object... args) {
        Object result = null;
        switch (id % (0x5a775ccf ^ SwitchKey.value())) {
            case 1:
                {
                    int size = size();
                    if (size == 0) {
                        result = null;
                        break;
                    }
                    String item = getItem(0);
                    result = item;
                    for (int i = 1; i < size; i++) {
                        item = item + OneKeyDecoder.decode("r\fp", (short) (OffsetSource.value() ^ 0x2452)) + getItem(i);
                        result = item;
                    }
                    break;
                }
            case 2:
                result = value;
                break;
            case 3:
                {
                    int index = (Integer) args[0];
                    result = items.get(index);
                    break;
                }
            case 4:
                result = found;
                break;
            case 5:
                {
                    String str = value = (String) args[0];
                    // decodes the first value to compare against
                    short key = (short) (BiasSource.value() ^ 0xffff92bb);
                    int[] codes = new int["\u0014\u000f".length()];
                    CodePointReader reader = new CodePointReader("\u0014\u000f");
                    int count = 0;
                    while (reader.hasNext()) {
                        int c = reader.next();
                        CharMapper mapper = CharMapper.forCode(c);
                        codes[count] = mapper.fromValue(key + key + count + mapper.toValue(c));
                        count++;
                    }
                    if (!str.equalsIgnoreCase(new String(codes, 0, count))
                            && !value.equalsIgnoreCase(AltKeyDecoder.decode(" \u001f\u001e",
                            (short) (SwitchKey.value() ^ 0x5e19)))) {
                        break;
                    }
                    found = true;
                    break;
                }
            case 6:
                {
                    String str = (String) args[0];
                    items.add(str);
                    break;
                }
            case 8:
                result = items.size();
                break;
            default:
                return null;
        }
        return result;
    }

    public void addItem(String p_item) {
        dispatchCall(64499, p_item);
    }

    public String getItem(int p_index) {
        return (String) dispatchCall(367117, p_index);
    }

    public boolean isFound() {
        return (Boolean) dispatchCall(362157);
    }

    public void setValue(String p_value) {
        dispatchCall(99225, p_value);
    }

    public String getValue() {
        return (String) dispatchCall(228208);
    }

    public String combine() {
        return (String) dispatchCall(456413);
    }

    public Object invoke(int id, Object... args) {
        return dispatchCall(id, args);
    }
}
