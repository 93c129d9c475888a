/*
 * Lists sales orders (Venda), one row per order. Each row shows the client name, a formatted
 * total, the date and time, and an accept icon when the order is synced. Tap and long press both
 * reload the order through CTRLPedido by its ID before using it. A tap opens the order detail
 * screen under "pedidoSelecionado". A long press opens the options dialog, which receives the
 * IFEscuta listener given to the constructor. All list access goes through getPedidos, which turns
 * a null list into an empty one.
 */
package br.com.obvitec.adpter;

import Modelo.Sincronizacao.Venda.Venda;

import Util.UtilConvert;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLPedido;
import br.com.obvitec.controladora.CTRLTela;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.util.UtilFonte;
import br.com.obvitec.visao.AcInformacaoPedido;
import br.com.obvitec.visao.DialogOpcoesPedido;

import java.util.ArrayList;

public class AdpterListaPedido extends BaseAdapter {
    /**
     * May be null until set; always read it through getPedidos so it cannot be dereferenced while
     * null.
     */
    private ArrayList<Venda> pedidos;
    private Activity atividade;
    private Context contexto;
    private  UtilFonte fonte;
    /**
     * Handed to the options dialog on long press; the adapter itself never calls it.
     */
    private IFEscuta ifEscuta;

    public AdpterListaPedido(ArrayList<Venda> pedidos, Activity atividade, Context context, IFEscuta ifEscuta) {
        // Routed through setPedidos, so notifyDataSetChanged runs during construction; a brand-new
        // adapter has no registered observers yet, so nothing redraws.
        this.setPedidos(pedidos);
        this.atividade = atividade;
        this.contexto=context;
        this.ifEscuta=ifEscuta;
        this.fonte=new UtilFonte(atividade);
    }


    @Override
    public int getCount() {
        return this.getPedidos().size();
    }

    @Override
    public Object getItem(int posicao) {
        return this.getPedidos().get(posicao);
    }

    @Override
    public long getItemId(int posicao) {
        // The row id is the sale's ID, which is also the key the click handlers reload by.
        return this.getPedidos().get(posicao).getID();
    }

    @Override
    public View getView(int posicao, View view, ViewGroup viewGrup) {

        final Venda venda = this.getPedidos().get(posicao);

        LayoutInflater inflater = atividade.getLayoutInflater();
        View linha = inflater.inflate(R.layout.adpter_listagemdepedidos, null);


        ImageView imgSincronizado = (ImageView) linha.findViewById(R.id.adpter_listagemdepedidos_imgInicial);
        TextView tvNomeCliente = (TextView) linha.findViewById(R.id.adpter_listagemdepedidos_tvNomeCliente);
        TextView tvDetalhes = (TextView) linha.findViewById(R.id.adpter_listagemdepedidos_tvDetalhes);
        TextView tvDataHora = (TextView) linha.findViewById(R.id.adpter_listagemdepedidos_tvDataHora);

        tvNomeCliente.setTypeface(fonte.RobotoMedium);
        tvDetalhes.setTypeface(fonte.RobotoRegular);
        tvDataHora.setTypeface(fonte.RobotoLight);

        tvNomeCliente.setTextSize(fonte.getTipoTamanho(),UtilFonte.tamanhoFontePequeno);
        tvNomeCliente.setTextColor(atividade.getResources().getColor(R.color.corSecundaria));
        tvDetalhes.setTextSize(fonte.getTipoTamanho(),UtilFonte.tamanhoFontePequeno);
        tvDataHora.setTextSize(fonte.getTipoTamanho(),UtilFonte.tamanhoFonteMicro);
        tvDataHora.setTextColor(atividade.getResources().getColor(R.color.corPrimariaDark));

        // The icon changes only for synced sales; other rows keep whatever drawable the layout
        // declares.
        if (venda.isSincronizada()){
            imgSincronizado.setImageDrawable(atividade.getResources().getDrawable(R.drawable.ic_action_accept));
        }

        tvNomeCliente.setText(venda.getCliente().getNomeRazao());
        // The total goes through UtilConvert's round-and-format helper; the date is shown exactly
        // as getDataHoraVenda returns it.
        tvDetalhes.setText("Valor total: " + UtilConvert.arredondarEConverterEmFormatoMoedaRS(venda.getValorTotalVendaFinal()));
        tvDataHora.setText("Dia: " + venda.getDataHoraVenda());


        linha.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A fresh controller per event reloads the order by ID, so the dialog gets the
                // record as loaded rather than the list's instance.
                CTRLPedido ctrlPedido=new CTRLPedido(contexto);
                Venda vendaCompleta=ctrlPedido.getPedidoPorId(venda.getID());

              new DialogOpcoesPedido(contexto,ifEscuta).visualizar(vendaCompleta);


                // Returning true consumes the long press, so the click listener below does not
                // also fire.
                return true;
            }
        });

        linha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CTRLPedido ctrlPedido=new CTRLPedido(contexto);

                Venda vendaCompleta=ctrlPedido.getPedidoPorId(venda.getID());

                // The same reload-by-ID, then navigation with the loaded order under
                // "pedidoSelecionado".
                CTRLTela.irParaTelaComParametro(atividade, AcInformacaoPedido.class, vendaCompleta, "pedidoSelecionado");
            }
        });



        return linha;
    }


    public void setPedidos(ArrayList<Venda> pedidos) {
        this.pedidos = pedidos;
        this.notifyDataSetChanged();
    }

    public ArrayList<Venda> getPedidos() {
        // Lazily creates and stores an empty list, so getCount returns 0 before any data is set
        // and later calls share that same list.
        if (pedidos==null) pedidos=new ArrayList<Venda>();
        return pedidos;
    }


}
