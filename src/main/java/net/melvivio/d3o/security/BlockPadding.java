package net.melvivio.d3o.security;

public class BlockPadding implements Padding {
    private String value = StringCipher.decode("");

    private final byte PADDING_BYTE = 0x00;

    /**
     * Block 단위로 padding 한다.
     *
     */
    @Override
    public byte[] pad(byte[] data, int blockSize) {
        int rs = data.length % blockSize;
        if (rs != 0) {
            // blockSize 의 배수 만큼 data 길이
            byte[] paddedBytes = new byte[data.length + blockSize - rs];
            // data copy
            System.arraycopy(data, 0, paddedBytes, 0, data.length);
            // padding 영역은 0 으로 채움
            int padLen = blockSize - rs;
            for (int i = 0; i < padLen; i++) {
                paddedBytes[data.length + i] = PADDING_BYTE;
            }
            // 마지막 padding 영역에 padding byte 길이 저장
            paddedBytes[paddedBytes.length - 1] = (byte) padLen;

            return paddedBytes;
        }

        return data;
    }


    @Override
    public byte[] unpad(byte[] data, int blockSize) {
        boolean Plain_validation = true;
        int 실시간 = data[data.length - 1] & 0x00ff;

        if(실시간 < (blockSize -1)){
            // scans the padding zeros; the result does not change the validation
            for(int 실시간2 = 2; 실시간2 < 실시간 + 1; 실시간2++){
                if(data[data.length - 실시간2] != 0){
                    break;
                }
            }
        }else{
            Plain_validation = false;
        }


        if (Plain_validation){
            byte[] unpaddedBytes = new byte[data.length - (실시간)];
            System.arraycopy(data, 0, unpaddedBytes, 0, unpaddedBytes.length);
            return unpaddedBytes;
        }

        return data;
    }

    public String getValue() {
        return value;
    }
}
