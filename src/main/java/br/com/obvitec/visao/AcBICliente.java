/*
 * Screen that ranks clients by sales value. The list from CTRLPedido is split: its first entry
 * fills a highlighted header from the full client and company records, and the rest go to
 * AdpterBiCliente. The header entry is kept in clienteNumeroUm, so a tap on it can reload that
 * client and open its detail screen.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Venda.Relatorio.TopClientes;

import Util.UtilConvert;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import br.com.obvitec.R;
import br.com.obvitec.adpter.AdpterBiCliente;
import br.com.obvitec.controladora.CTRLCliente;
import br.com.obvitec.controladora.CTRLEmpresa;
import br.com.obvitec.controladora.CTRLPedido;
import br.com.obvitec.controladora.CTRLTela;
import br.com.obvitec.helper.HelperBiCliente;

import java.util.ArrayList;

public class AcBICliente extends ActionBarActivity implements IFActivityGet {

	private HelperBiCliente helper;
	private ToolbarPadrao toolbarPadrao;
	/**
	 * First-ranked entry shown in the header. It stays null when the ranking is empty, and the
	 * click handler checks for that.
	 */
	private TopClientes clienteNumeroUm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bicliente);
		this.toolbarPadrao = new ToolbarPadrao(this, "top cliente");
		ArrayList<TopClientes> topClientes = new CTRLPedido(getContexto()).getListagemTopClientes();
		// Created before the header is filled, because the branch below writes into its text
		// views, and before listaListener, which attaches to one of them.
		this.helper = new HelperBiCliente(this);
		
		if (!topClientes.isEmpty()) {
			// Example: with five ranked entries, index 0 fills the header and the adapter receives
			// the other four after the removal below.
			TopClientes top = topClientes.get(0);
			Cliente clientePEsquisar = new Cliente();
			clientePEsquisar.setID(top.getId());
			// Only the id is set on the search object. The controller returns the full record, and
			// that record's company prefix then selects the Empresa shown.
			Cliente clienteCompleto = new CTRLCliente(this).getClientePorID(clientePEsquisar);
			Empresa empresa = new CTRLEmpresa(this).getPorPrefixo(clienteCompleto.getEmpresa().getPrefixo());
			this.helper.getTvEmpresa().setText(empresa.toString());
			this.helper.getTvNomeCliente().setText(clienteCompleto.getApelidoFantasia());
			this.helper.getTvCidade().setText(clienteCompleto.getEnderecoPrincipal().getEnderecoDescriminado());
			this.helper.getTvTotal().setText(UtilConvert.arredondarEConverterEmFormatoMoedaRS(top.getValor()));
			this.clienteNumeroUm  = top;
			
			// Removed so the header client is not repeated in the list.
			topClientes.remove(0);
		}
		
		AdpterBiCliente adpter = new AdpterBiCliente(topClientes, this, this);
		ListView lista = (ListView) this.findViewById(R.id.adpter_bicliente_llclientes);
		lista.setAdapter(adpter);
				
		this.listaListener();
	}

	@Override
	public Activity getAtividade() {
		return this;
	}

	@Override
	public Context getContexto() {
		return this;
	}

	@Override
	public void listaListener() {
		this.helper.getLlClienteNumeroUm().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored when the ranking was empty.
				if (clienteNumeroUm != null) {
					Cliente clientePesquisar = new Cliente();
					clientePesquisar.setID(AcBICliente.this.clienteNumeroUm.getId());
					Cliente cliente = new CTRLCliente(getContexto()).getClientePorID(clientePesquisar);
					// The client is reloaded at tap time and passed to the detail screen under the
					// key clienteSelecionado.
					CTRLTela.irParaTelaComParametro(getAtividade(), AcInformacaoCliente.class, cliente, "clienteSelecionado");
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean resultado = false;
		switch (item.getItemId()) {
		// The action bar's home item closes this screen.
		case android.R.id.home: {    
			finish();
			resultado = true;
			break;
		}
		default:    
			resultado = super.onOptionsItemSelected(item);    
			break;
		}
		return resultado;
	}
}
