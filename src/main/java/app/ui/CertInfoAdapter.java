/*
 * Array adapter that shows certificate entries in a list. The constructor keeps the context, row
 * layout and list. getView fills one row per position with the certificate's user, type, issuer
 * and expiry date, and reuses a recycled row view when one is passed in.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.lordara.xsafe.cert.CertInfo;

import java.util.ArrayList;

public class CertInfoAdapter extends ArrayAdapter<CertInfo> {
    private Context context;
    private int layoutResId;
    private ArrayList<CertInfo> certs;

    private LayoutInflater inflater;

    public CertInfoAdapter(Context context, int layoutResId, ArrayList certs) {
        super(context, layoutResId, certs);
        this.context = context;
        this.layoutResId = layoutResId;
        this.certs = certs;
        // service name is decoded at run time
        short seed = (short) (BaseSeed.value() ^ 0x3e1f);
        int[] nameChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            nameChars[length] = codec.fromValue(seed + length + codec.toValue(codePoint));
            length++;
        }
        this.inflater = (LayoutInflater) context.getSystemService(new String(nameChars, 0, length));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        context.getResources();

        View v = convertView;
        if (v == null) {
            // Rows are inflated with a fresh LayoutInflater from the context, not the inflater
            // field. The null parent means the root's layout parameters from the XML are not
            // applied.
            LayoutInflater vi = LayoutInflater.from(context);
            v = vi.inflate(layoutResId, null);
        }

        CertInfo cert = certs.get(position);
        // A null entry leaves the row as inflated or recycled, so a recycled row keeps the texts
        // of the certificate it last showed.
        if (cert != null) {
            TextView txtUserName = (TextView) v.findViewById(R.id.txvUserNm);
            TextView txtCertOid = (TextView) v.findViewById(R.id.txvCertOid);
            TextView txtIssurerName = (TextView) v.findViewById(R.id.txvIssurerNm);
            TextView txtExpireDate = (TextView) v.findViewById(R.id.txvExpDate);

            txtUserName.setText(cert.user);
            txtCertOid.setText(cert.type);
            txtIssurerName.setText(cert.issuer);
            txtExpireDate.setText(cert.expireDate);
        }
        return v;
    }

}
