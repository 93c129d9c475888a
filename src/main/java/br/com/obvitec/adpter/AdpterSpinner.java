/*
 * Supplies Empresa entries to a selection widget; each row shows the company prefix and name in
 * the shared typefaces, and the item id is the company's ID. Only getView is overridden, so
 * BaseAdapter's getDropDownView, which by default delegates to getView, renders the open list with
 * the same row layout.
 */
package br.com.obvitec.adpter;

import Modelo.Sincronizacao.Empresa.Empresa;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.obvitec.R;
import br.com.obvitec.util.UtilFonte;

import java.util.ArrayList;

public class AdpterSpinner extends BaseAdapter {

    private ArrayList<Empresa> empresas;
    private Activity activity;
    private Context contexto;
    /**
     * Font helper built from the activity; only its typefaces are used here.
     */
    private UtilFonte fontes;

    public AdpterSpinner(ArrayList<Empresa> empresa, Activity atividade, Context contexto){

        this.empresas = empresa;
        this.activity = atividade;
        this.contexto = contexto;
        this.fontes=new UtilFonte(atividade);
    }


    @Override
    public int getCount() {
        return this.empresas.size();
    }

    @Override
    public Object getItem(int position) {
        return this.empresas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the company's ID rather than its position.
        return this.empresas.get(position).getID();
    }

    @Override
    public View getView(int posicao, View convertView, ViewGroup parent) {



        Empresa empresa = this.empresas.get(posicao);

        LayoutInflater inflater = this.activity.getLayoutInflater();
        // A new row from adpter_empresa is inflated with a null parent on every call.
        View linha = inflater.inflate(R.layout.adpter_empresa, null);

        TextView lblPrefixo = (TextView) linha.findViewById(R.id.adpter_empresa_lblPrefixo);
        TextView lblRazao = (TextView) linha.findViewById(R.id.adpter_empresa_lblEmpresa);



        lblPrefixo.setTypeface(fontes.RobotoMedium);
        // Only typefaces are set; text sizes come from the layout, unlike the list adapters that
        // size text through UtilFonte.
        lblRazao.setTypeface(fontes.RobotoRegular);

        lblPrefixo.setText(empresa.getPrefixo());
        lblRazao.setText(empresa.getNomeRazao());

      return linha;


    }
}
