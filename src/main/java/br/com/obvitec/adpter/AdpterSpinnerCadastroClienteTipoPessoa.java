/*
 * Feeds a spinner with every TipoPessoa constant in enum declaration order, so position n maps to
 * values()[n] for getItem, and getItemId returns that same index. Each row inflates the company
 * row layout and uses its prefix and name labels to show a one-letter code and a label.
 */
package br.com.obvitec.adpter;

import Modelo.Sincronizacao.Cliente.TipoPessoa;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.util.UtilFonte;

public class AdpterSpinnerCadastroClienteTipoPessoa extends BaseAdapter {

	private Activity activity;
	private TipoPessoa[] tiposPessoas;
	private UtilFonte fontes;

	public AdpterSpinnerCadastroClienteTipoPessoa(Activity activity) {
		this.activity = activity;
		this.fontes = new UtilFonte(activity);
		tiposPessoas = TipoPessoa.values();
	}

	@Override
	public int getCount() {
		return tiposPessoas.length;
	}

	@Override
	public Object getItem(int position) {
		return tiposPessoas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int posicao, View convertView, ViewGroup parent) {
		// FISICA shows "F" and "Física"; any other constant falls into the else branch and shows
		// "J" and "Jurídica".
		TipoPessoa tipoPessoa = tiposPessoas[posicao];

		// A new row view is inflated on every call, with no parent attached.
		View tipoPessoaView = activity.getLayoutInflater().inflate(
				R.layout.adpter_empresa, null);

		// Acessando view da linha
		TextView lblPrefixo = (TextView) tipoPessoaView
				.findViewById(R.id.adpter_empresa_lblPrefixo);
		TextView lblEmpresa = (TextView) tipoPessoaView
				.findViewById(R.id.adpter_empresa_lblEmpresa);

		// alterando fonte
		lblPrefixo.setTypeface(fontes.RobotoMedium);
		lblEmpresa.setTypeface(fontes.RobotoRegular);

		if (tipoPessoa == TipoPessoa.FISICA) {
			lblPrefixo.setText("F");
			lblEmpresa.setText("Física");
		} else {
			lblPrefixo.setText("J");
			lblEmpresa.setText("Jurídica");
		}
		return tipoPessoaView;
	}

}
