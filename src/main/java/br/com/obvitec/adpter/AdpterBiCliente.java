/*
 * Lists TopClientes entries in a ListView, one row per entry built from adpter_listagembicliente.
 * Each row shows the name, phone, city, a position number and the total value. A tap loads the
 * full Cliente by ID through CTRLCliente and opens AcInformacaoCliente with it. The list passed to
 * the constructor is kept as a reference and read on every call.
 */
package br.com.obvitec.adpter;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Venda.Relatorio.TopClientes;

import Util.UtilConvert;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLCliente;
import br.com.obvitec.controladora.CTRLTela;
import br.com.obvitec.util.UtilFonte;
import br.com.obvitec.visao.AcInformacaoCliente;

import java.util.ArrayList;

/**
 * Adaptador usado para facilitar a apresentação de informações dos Top Clientes no layout
 * adpter_listagembicliente
 */

public class AdpterBiCliente extends BaseAdapter {

	private ArrayList<TopClientes> clientes;
	private Activity activity;
	private Context contexto;
	private UtilFonte fonte;

	public AdpterBiCliente(ArrayList<TopClientes> clientes, Activity activity, Context contexto) {
		this.clientes = clientes;
		this.activity = activity;
		this.contexto = contexto;
		fonte = new UtilFonte(activity);
	}

	@Override
	public int getCount() {
		return clientes.size();
	}

	@Override
	public Object getItem(int posicao) {
		return clientes.get(posicao);
	}

	@Override
	public long getItemId(int posicao) {
		// The row id is the client id carried by the report entry, not the list position.
		return clientes.get(posicao).getId();
	}

	/**
	 * Obtém estrutura de view, fluxo de dados de um formato específico
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(final int posicao, View convertView, ViewGroup parent) {
		final TopClientes topCliente = clientes.get(posicao);
		// A new row is inflated on each call, so the convertView passed in is never reused.
		View rowView = activity.getLayoutInflater().inflate(R.layout.adpter_listagembicliente, null);

		TextView tvNomeRazao = (TextView) rowView.findViewById(R.id.adpter_bicliente_tvNomeCliente);
		TextView tvTelefone = (TextView) rowView.findViewById(R.id.adpter_bicliente_tvTelefone);
		TextView tvCidade = (TextView) rowView.findViewById(R.id.adpter_bicliente_tvCidade);
		TextView tvPosicao = (TextView) rowView.findViewById(R.id.adpter_bicliente_tvPosicao);
		TextView tvTotal = (TextView) rowView.findViewById(R.id.adpter_bicliente_tvTotal);

		tvNomeRazao.setTypeface(fonte.RobotoRegular);
		tvTotal.setTypeface(fonte.RobotoRegular);
		tvCidade.setTypeface(fonte.RobotoLight);
		tvTelefone.setTypeface(fonte.RobotoLight);
		tvNomeRazao.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);
		tvTotal.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFonteMedio);
		tvCidade.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);
		tvTelefone.setTextSize(fonte.getTipoTamanho(), UtilFonte.tamanhoFontePequeno);

		tvNomeRazao.setText(topCliente.getNomeRazao());
		tvTelefone.setText(topCliente.getTelefone());
		tvCidade.setText(topCliente.getCidade());
		// The number shown is the index plus two: the entry at index 0 shows "2", and index 1
		// shows "3".
		tvPosicao.setText(String.valueOf(posicao + 2));
		tvTotal.setText(UtilConvert.arredondarEConverterEmFormatoMoedaRS(topCliente.getValor()));

		// Only odd indices get a white background; even ones keep the layout's own background, so
		// rows alternate.
		if (posicao % 2 != 0) {
			rowView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the ID is set on this probe object. CTRLCliente.getClientePorID uses it to
				// load the full client, which is passed to AcInformacaoCliente under the key
				// "clienteSelecionado".
				Cliente clientePesquisar = new Cliente();
				clientePesquisar.setID(topCliente.getId());
				Cliente cliente = new CTRLCliente(contexto).getClientePorID(clientePesquisar);
				CTRLTela.irParaTelaComParametro(activity, AcInformacaoCliente.class, cliente, "clienteSelecionado");
			}
		});
		return rowView;
	}

}
