/*
 * Feeds a list widget with one row per Cliente. getCount, getItem and getItemId read straight from
 * the held list. getView inflates a row and fills it with the name, a first-letter badge, the
 * described main address and the phone. It applies the shared font settings and wires a tap that
 * opens the client detail screen with that client under "clienteSelecionado". setClientes swaps
 * the list and notifies observers so the widget redraws.
 */
package br.com.obvitec.adpter;

import Modelo.Sincronizacao.Cliente.Cliente;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLTela;
import br.com.obvitec.util.UtilFonte;
import br.com.obvitec.visao.AcInformacaoCliente;

import java.util.ArrayList;

public class AdpterListaCliente extends BaseAdapter {
    /**
     * Held by reference, not copied, so edits the caller makes to this list appear only once the
     * widget redraws.
     */
    private ArrayList<Cliente> clientes;
    private Activity activity;
    private Context contexto;
    /**
     * Built once from the activity and reused by every row, so typefaces and the size unit are not
     * recreated for each getView call.
     */
    private final UtilFonte fonte;

    public AdpterListaCliente(ArrayList<Cliente> clientes, Activity activity, Context context) {
        this.clientes = clientes;
        this.activity = activity;
        this.contexto = context;
        this.fonte=new UtilFonte(activity);

    }

    public void setClientes(ArrayList<Cliente> clientes) {
        this.clientes = clientes;
        // Without this notification the widget keeps the old count and rows until something else
        // makes it redraw.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.clientes.size();
    }

    @Override
    public Object getItem(int posicao) {
        return this.clientes.get(posicao);
    }

    @Override
    public long getItemId(int posicao) {
        // The row id is the client's ID, so item ids follow the records rather than their
        // positions.
        return this.clientes.get(posicao).getID();
    }

    @Override
    public View getView(int posicao, View convertView, ViewGroup parent) {


        // Declared final so the anonymous click listener below can capture this row's client.
        final Cliente cliente = this.clientes.get(posicao);


        LayoutInflater inflater = this.activity.getLayoutInflater();
        // A new row is inflated with a null parent on every call; convertView is not consulted.
        View linha = inflater.inflate(R.layout.adpter_listagemdeclientes, null);


        final TextView lblNomeRazao = (TextView) linha.findViewById(R.id.adpter_listagemcliente_tvNome);
        final TextView lblNomeOutras1 = (TextView) linha.findViewById(R.id.adpter_listagemcliente_tvMaisInformacoes1);
        final TextView lblNomeOutras2 = (TextView) linha.findViewById(R.id.adpter_listagemcliente_tvMaisInformacoes2);
        final TextView tvSigla = (TextView) linha.findViewById(R.id.adpter_listagemcliente_tvSigla);


        lblNomeRazao.setText(cliente.getNomeRazao());
        try {
            // The badge is the first character of the name, e.g. "Ana" gives "A"; an empty name
            // makes substring throw StringIndexOutOfBoundsException, caught below to leave the
            // badge blank.
            tvSigla.setText(cliente.getNomeRazao().substring(0, 1));
        }catch (StringIndexOutOfBoundsException err){
            tvSigla.setText("");
        }

        lblNomeOutras1.setText(cliente.getEnderecoPrincipal().getEnderecoDescriminado());
        lblNomeOutras2.setText(cliente.getTelefone());


        lblNomeRazao.setTypeface(fonte.RobotoMedium);
        // The unit comes from the font helper and the values from its named constants: small for
        // the name, micro for both detail lines, large for the badge.
        lblNomeRazao.setTextSize(fonte.getTipoTamanho(),UtilFonte.tamanhoFontePequeno);

        lblNomeOutras1.setTypeface(fonte.RobotoRegular);
        lblNomeOutras1.setTextSize(fonte.getTipoTamanho(),UtilFonte.tamanhoFonteMicro);

        lblNomeOutras2.setTypeface(fonte.RobotoRegular);
        lblNomeOutras2.setTextSize(fonte.getTipoTamanho(),UtilFonte.tamanhoFonteMicro);

        tvSigla.setTypeface(fonte.RobotoMedium);
        tvSigla.setTextSize(fonte.getTipoTamanho(),UtilFonte.tamanhoFonteGrande);


        linha.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               CTRLTela.irParaTelaComParametro(activity, AcInformacaoCliente.class,cliente,"clienteSelecionado");
            }
        });

        return linha;

    }

    /**
     * Performs the same navigation as the row's click listener, for any client passed in.
     */
    private  void visualizarCliente(final Cliente cli) {


     CTRLTela.irParaTelaComParametro(this.activity, AcInformacaoCliente.class, cli, "clienteSelecionado");



    }


}
