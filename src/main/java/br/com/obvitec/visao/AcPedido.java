/*
 * Android screen for building a sales order for one client, or editing one passed in by another
 * screen. Picking a client loads that client's company, fills the product autocomplete by the
 * company prefix and asks for a default discount percentage. Picking a product makes it the item
 * in the editor, produtoAtual. Quantity, percent discount and value discount fields are kept in
 * step by text watchers, focus listeners and two skip flags. adicionarProduto moves the item into
 * the Venda and refreshes the list and total, and list rows call back editarProduto and
 * excluirProduto. Saving checks the sale, asks for an observation, stamps dates and stores it
 * through CTRLPedido; only the Venda survives recreation, not the item in the editor.
 */
package br.com.obvitec.visao;

import Modelo.Exception.VendaException;
import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Produto.TotalizadorProduto;
import Modelo.Sincronizacao.Venda.TotalizadorVenda;
import Modelo.Sincronizacao.Venda.Venda;

import Util.TipoStatus;
import Util.UtilConvert;
import Util.UtilData;
import Util.UtilValor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.obvitec.R;
import br.com.obvitec.adpter.AdpterAutoCompleteCliente;
import br.com.obvitec.adpter.AdpterAutoCompleteProduto;
import br.com.obvitec.adpter.AdpterListaProdutoPedido;
import br.com.obvitec.adpter.IFPedidoProdutoEscuta;
import br.com.obvitec.controladora.CTRLCliente;
import br.com.obvitec.controladora.CTRLDadosLocais;
import br.com.obvitec.controladora.CTRLEmpresa;
import br.com.obvitec.controladora.CTRLPedido;
import br.com.obvitec.controladora.CTRLProduto;
import br.com.obvitec.controladora.CTRLTela;
import br.com.obvitec.controladora.CTRLUsuario;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.helper.HelperPedido;
import br.com.obvitec.util.UtilTela;

public class AcPedido extends ActionBarActivity implements IFActivityGet, IFPedidoProdutoEscuta {
	
	/**
	 * Holds the view references for this layout; it must exist before any listener is registered
	 * or any field is touched.
	 */
	private HelperPedido helper;
	private ToolbarPadrao toolbarPadrao;
	private Venda venda;
	/**
	 * Item currently in the editor, or null when none is; every watcher and focus listener ignores
	 * edits while it is null.
	 */
	private Produto produtoAtual;
	/**
	 * Last item pulled out of the sale by editarProduto, compared by identity with produtoAtual to
	 * tell an edited item from a freshly picked one.
	 */
	private Produto produtoEmEdicao;
	/**
	 * Percent applied to each newly picked product and reapplied after every quantity change;
	 * reset to 0 when it exceeds the company's maximum user discount.
	 */
	private double descontopadrao = 0.0;
	/**
	 * Set just before code writes into the percent field, so the watcher call caused by that
	 * setText only clears the flag instead of recomputing from the text.
	 */
	private boolean editandoDescontoPercentual;
	/**
	 * Same skip flag for programmatic writes into the value-discount field.
	 */
	private boolean editandoDescontoValor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UtilTela.naoPermitirEntrarEmModoEspera(this);
		setContentView(R.layout.activity_pedido);
		toolbarPadrao = new ToolbarPadrao(this, "Pedido");
		helper = new HelperPedido(this);
		// Listeners are registered before the sale is loaded below; produtoAtual is still null
		// then, so the field writes made while loading trigger no recalculation.
		listaListener();
		adicionarClientesParaSelecao();
		bloquearDesbloquearCamposCliente(TipoStatus.INATIVO);
		bloquearDesbloquearCamposProduto(TipoStatus.INATIVO);
		helper.getEdtacClientes().setEnabled(true);
		// Runs last because it writes into views and may enable the product field that the lines
		// above just disabled.
		tratarVendadeOutraAtividade();
		
		editandoDescontoPercentual = false;
		editandoDescontoValor = false;
		
	}

	/**
	 * The back key does nothing; the screen is left through cancelar's confirmation or a
	 * successful save.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Asks for the default discount when a client is picked; empty input or Cancel keeps the
	 * previous value.
	 */
	private void getDescontoPadraoInformado() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Desconto padrão do item");
		final EditText input = new EditText(this);
		// Plain number input accepts digits only, so the default discount is a whole percent.
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setHint("Desconto em percentual");
		builder.setView(input);
		UtilTela.mostrarTeclado(getContexto(), input);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	if(!input.getText().toString().isEmpty()){
		    		descontopadrao = UtilValor.verificarValor(Double.parseDouble(input.getText().toString()));
		    	}
		    	
		    	// A value above the user's maximum is zeroed and, once the warning is closed, this
		    	// dialog opens again, looping until a valid value or Cancel.
		    	if(venda.getEmpresa().getDescontoMaximoDoUsuario() < descontopadrao){
		    		descontopadrao = 0.0;
		    		UtilTela.mensagemSimplesConfirmacaoModal("Desconto inválido", "Desconto padrão não está válido", getContexto(), new IFEscuta() {
						
						@Override
						public void dado(Object dado) {
						}
						
						@Override
						public void concluiu(boolean sucesso, String mensagem) {
							getDescontoPadraoInformado();
						}
					});
		    	}
		    }
		});
		builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		    }
		});

		builder.show();
	}

	/**
	 * Reads the sale handed over under "vendaSelecionada"; without one a new empty Venda is
	 * started.
	 */
	private void tratarVendadeOutraAtividade() {
		Venda vendaSelecionado = (Venda) getIntent().getSerializableExtra("vendaSelecionada");
		this.venda = vendaSelecionado;
		if (this.venda != null) {
			// The serialized sale's company is replaced by the full record looked up by prefix,
			// because discount limits and the product list are read from it.
			Empresa empresaCompleta = new CTRLEmpresa(getContexto()).getPorPrefixo(this.venda.getCliente().getEmpresa().getPrefixo());
			this.venda.setEmpresa(empresaCompleta);
			helper.getEdtacClientes().setText(venda.getCliente().toString());
			carregarDadosDaVendaParaEdicao();
		} else {
			this.venda = new Venda();
		}
	}

	private void carregarDadosDaVendaParaEdicao() {
		toolbarPadrao.getToolbar().setTitle("Pedido em edição");
		UtilTela.mensagemSemConfirmacao("Em edição do pedido", getContexto());
		carregarDadosDaVenda();
		// The Empresa argument is not read; the product list is built from venda's company prefix.
		carregarProdutosDaEmpresa(venda.getEmpresa());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("venda", this.venda);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// onCreate has already run, so this replaces whatever sale it built or loaded with the
		// saved one.
		this.venda = (Venda) savedInstanceState.getSerializable("venda");
		validarRestauracaoActive();
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Rebuilds the screen from the restored sale; the editor item is not saved, so product fields
	 * are cleared.
	 */
	private void validarRestauracaoActive() {
		bloquearDesbloquearCamposCliente(TipoStatus.INATIVO);
		bloquearDesbloquearCamposProduto(TipoStatus.INATIVO);
		limparCamposProduto();
		// A user id of 0 or less is taken to mean no client was picked yet, since the user is set
		// only on client selection; otherwise the product picker is reopened for the company.
		if (venda.getUsuario().getID() <= 0) {
			helper.getEdtacClientes().setEnabled(true);
			helper.getEdtacClientes().requestFocus();
		} else {
			pegarProdutosDaEmpresa(false);
			helper.getEdtacProdutos().setEnabled(true);
			helper.getEdtacProdutos().requestFocus();
		}
		atualizarTotalGeral();
		atualizarListaDeProdutosDoPedido();
	}

	private void adicionarClientesParaSelecao() {
		AdpterAutoCompleteCliente adapter = new AdpterAutoCompleteCliente(this);
		helper.getEdtacClientes().setAdapter(adapter);
	}

	private void atualizarListaDeProdutosDoPedido() {
		// A new adapter is built on each call, so the list reflects the sale after every add, edit
		// or removal; this activity is passed as the row listener.
		AdpterListaProdutoPedido adpterLista = new AdpterListaProdutoPedido(this.venda.getProdutos(), this, this, this);
		helper.getLvListaProdutosAdicionados().setAdapter(adpterLista);
	}

	private void atualizarTotaisDoProdutoAtual() {
		// Shows the item's net total as computed by TotalizadorProduto from its quantity and
		// percent discount.
		TotalizadorProduto totalizador = new TotalizadorProduto(produtoAtual);
		helper.getTvValorLiquidoProduto().setText(UtilConvert.arredondarEConverterEmFormatoMoedaRS(totalizador.getTotalLiquido()));
	}
	
	/**
	 * Each setText here fires the field watchers; with produtoAtual set, clearing writes quantity
	 * 0 and discount 0 into that item, so callers order this against nulling produtoAtual.
	 */
	private void limparCamposProduto() {
		helper.getEdtacProdutos().setText("");
		helper.getEdtDescontoPercentual().setText("");
		helper.getEdtDescontoValor().setText("");
		helper.getEdtQuantidade().setText("");
		helper.getTvValorLiquidoProduto().setText("");
		
		helper.getEdtQuantidade().setHint("Quantidade");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_cadastro, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays false for the three ids handled here; only the default branch returns the
		// superclass result.
		boolean consumido = false;
		int itemClicado = item.getItemId();
		switch (itemClicado) {
		// The toolbar's home arrow goes through the same confirmation as the cancel item.
		case android.R.id.home:
			cancelar();
			break;
		case R.id.menucadastro_cancelar:
			cancelar();
			break;
		case R.id.menucadastro_salvar:
			salvar();
			break;
		default:
			consumido = super.onOptionsItemSelected(item);
			break;
		}
		return consumido;
	}

	private void cancelar() {
		IFEscuta ifDesejaFecharTela = new IFEscuta() {
			
			@Override
			public void dado(Object dado) {
			}
			
			@Override
			public void concluiu(boolean fecharTela, String mensagem) {
				if(fecharTela){
					AcPedido.this.finish();
				}		
			}
		};
		
		UtilTela.mensagemSimOuNao("Cancelar a alteração/inclusão", "Deseja cancelar a alteração/inclusão do pedido?", getContexto(), ifDesejaFecharTela);
		
	}

	private void salvar() {
		// Nothing is written before the observation dialog, so an invalid sale leaves the screen
		// as it was.
		if (!this.venda.isValida()) {
			UtilTela.mensagemSimplesParaConfirmacao("Atenção", "Favor verificar se todos os dados estão preenchidos...", getContexto());
		} else {
			chamarObservacao();
		}
	}

	private void chamarObservacao() {
		new DialogObservacaoPedido(getContexto(), new IFEscuta() {
			
			@Override
			public void dado(Object dado) {
				
			}
			
			@Override
			public void concluiu(boolean sucesso, String mensagem) {
				// The dialog's text becomes the observation whatever success flag it reports, and
				// saving proceeds.
				venda.setObservacao(mensagem);
				concluirSalvar();
			}
		}).visualizar();
	}

	private void concluirSalvar() {
		// Stamps the sale with the closing date of the current weekly control and the current
		// date-time before storing.
		venda.setDataHoraAberturaSemana(new CTRLDadosLocais(getContexto(),getAtividade()).getControleSemanal().getDataDeFechamento());
		venda.setDataHoraVenda(UtilData.getDataHoraStringFormatado());
		if (new CTRLPedido(getContexto()).salvarOuAtualizar(venda)) {
			Toast.makeText(this, "Pedido salvo com sucesso!!! ", Toast.LENGTH_SHORT).show();
			// The screen closes only on a successful save; on failure the sale stays open for
			// another attempt.
			this.finish();
		} else {
			Toast.makeText(this, "O pedido não foi salvo!!! ", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Both branches end in adicionarProdutosParaSelecao, which rebuilds the product list for
	 * venda's current company.
	 */
	private void pegarProdutosDaEmpresa(boolean alterouAEmpresa) {
		if (alterouAEmpresa) {
			carregarProdutosDaEmpresa(venda.getEmpresa());
		} else {
			adicionarProdutosParaSelecao();
		}
	}

	private void carregarProdutosDaEmpresa(Empresa empresa) {
		adicionarProdutosParaSelecao();
	}
	
	/**
	 * The adapter is keyed by venda's company prefix, so the company must be set on the sale
	 * before this runs.
	 */
	public void adicionarProdutosParaSelecao() {
		// Popula o autocomplete dos produtos
		AdpterAutoCompleteProduto adpter = new AdpterAutoCompleteProduto(
				getContexto(), R.layout.adpter_autocompleteproduto,
				getAtividade(), venda.getEmpresa().getPrefixo());
		helper.getEdtacProdutos().setAdapter(adpter);
		helper.getBtnAdicionarProduto().setEnabled(true);
		// Clear is disabled until a product is picked, which enables it.
		helper.getBtnLimparProduto().setEnabled(false);
	}

	@Override
	public void listaListener() {
		listenerProduto();
		listenerCliente();
	}

	private void listenerCliente() {
		helper.getBtnMaisInformacoesCliente().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Loads the complete client record for the sale's client before opening
						// the details screen.
						Cliente clienteCompleto = new CTRLCliente(getContexto()).getClientePorID(venda.getCliente());
						CTRLTela.irParaTelaComParametro(getAtividade(), AcInformacaoCliente.class, clienteCompleto, "clienteSelecionado");
					}
				});

		helper.getEdtacClientes().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adpter, View view,
							int posicao, long id) {

						final Cliente cliente = (Cliente) adpter.getItemAtPosition(posicao);
						
						// A client from another company than the current one first goes through
						// removerCliente, which asks to drop the sale's client and items when one
						// is set.
						if(!trocaClienteValida(cliente)){
							removerCliente();
						}
						
						// A client registered on the device but not yet synchronized is refused
						// and the field emptied.
						if(new CTRLCliente(getContexto()).clienteRecemCadastrado(cliente, getAtividade())){
							removerCliente();
							UtilTela.mensagemSimplesParaConfirmacao("Cliente recém cadastrado!", "Necessário sincronizar para realizar a venda para este cliente.", getContexto());
							helper.getEdtacClientes().setText("");
						}else{
							avisoClienteEstaEmOutraVenda(cliente);
							// The client's company is replaced by the full record fetched by
							// prefix and set on both client and sale, so limits and products match
							// the new client.
							Empresa empresaCompleta = new CTRLEmpresa(getContexto()).getPorPrefixo(cliente.getEmpresa().getPrefixo());
							cliente.setEmpresa(empresaCompleta);
							
							venda.setCliente(cliente);
							venda.setEmpresa(empresaCompleta);
							
							// venda already holds the new client here, so the prefixes compare
							// equal and false is passed; either way the product list is rebuilt.
							pegarProdutosDaEmpresa(!trocaClienteValida(cliente));
							
							// Setting the user is what validarRestauracaoActive later reads to
							// tell whether a client was chosen.
							venda.setUsuario(new CTRLUsuario(getContexto()).getUsuario());
							carregarDadosDaVenda();
							// The default discount is asked only after the product field is ready,
							// for use on the first product picked.
							getDescontoPadraoInformado();
						}
					}

					private void avisoClienteEstaEmOutraVenda(Cliente cliente) {
						boolean clienteEstaEmOutraVenda = new CTRLCliente(getContexto()).clienteEstaEmOutraVenda(cliente, getAtividade());
						
						if(clienteEstaEmOutraVenda){
							UtilTela.mensagemSimplesParaConfirmacao("Atenção!!!", "Já existe uma venda para este cliente. Favor verificar!", getContexto());
						}
					}

					// Compares company prefixes of the sale's current client and the picked one;
					// equal prefixes mean the items can stay.
					private boolean trocaClienteValida(Cliente cliente) {
						return venda.getCliente().getEmpresa().getPrefixo().equals(cliente.getEmpresa().getPrefixo());
					}
				});

		helper.getBtnLimparCliente().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						removerCliente();
					}
				});
		
		helper.getImgListaItensAdicionados().setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ListView listViewItems = new ListView(getAtividade());
						// Unlike atualizarListaDeProdutosDoPedido, this read-only view builds the
						// adapter without passing this activity as the row listener.
						AdpterListaProdutoPedido adpter = new AdpterListaProdutoPedido(venda.getProdutos(), getContexto(), getAtividade());
						listViewItems.setAdapter(adpter);
						
						new android.app.AlertDialog.Builder(AcPedido.this)
						
						.setView(listViewItems)
						.setTitle("Itens do pedido")
						.setPositiveButton("ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.dismiss();
									}
								}).show();
					}
				});
	}

	private void carregarDadosDaVenda() {
		setTitle("Pedido: " + venda.getEmpresa().toString());
		// Enables the client buttons, then disables only the autocomplete so the client cannot be
		// retyped but can still be cleared or inspected.
		bloquearDesbloquearCamposCliente(TipoStatus.ATIVO);
		helper.getEdtacClientes().setEnabled(false);
		helper.getEdtacClientes().setText(
				venda.getCliente().getApelidoFantasia());
		helper.getEdtacProdutos().setEnabled(true);
		helper.getEdtacProdutos().requestFocus();
		
		UtilTela.mostrarTeclado(getContexto(), helper.getEdtacProdutos());
		atualizarListaDeProdutosDoPedido();
		atualizarTotalGeral();
	}

	private void listenerProduto() {
		helper.getEdtacProdutos().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adpter, View view,
							int posicao, long id) {
						Produto produto = (Produto) adpter.getItemAtPosition(posicao);
						
						// The autocomplete row is expanded into a full product record before it is
						// checked and edited.
						Produto produtoCompleto = new CTRLProduto(getContexto()).preencherProduto(produto);
						
						try {
							// A product already in the sale is rejected and the field reset; if
							// the check itself throws, the warning is shown and the product is
							// still loaded.
							if (venda.produtoJaEstaNaVenda(produtoCompleto)) {
								UtilTela.mensagemSimplesParaConfirmacao("Produto já na venda", "O produto selecionado já está na venda.", getContexto());
								
				                helper.getEdtacProdutos().setText("");
				                helper.getEdtacProdutos().requestFocus();
				                helper.getEdtacProdutos().setError("Favor informar um novo produto", getResources().getDrawable(R.drawable.ic_action_about));
				                				                
				                return;
							}
						} catch (VendaException e) {
							UtilTela.mensagemSimplesParaConfirmacao("Atenção!", "Falha ao validar se o produto já está na venda", getContexto());
						}
						
						// From here the edit listeners act on this product.
						produtoAtual = produtoCompleto;
						atualizarDadosDasUnidades();
						bloquearDesbloquearCamposProduto(TipoStatus.ATIVO);
						atualizarTotaisDoProdutoAtual();
												
						helper.getEdtQuantidade().requestFocus();
						helper.getEdtacProdutos().setEnabled(false);
						helper.getBtnLimparProduto().setEnabled(true);
						
						// Written without the skip flag, so the percent watcher validates the
						// default discount and applies it to the product, also filling the value
						// field.
						helper.getEdtDescontoPercentual().setText(UtilConvert.arredondarEConverterEmString(descontopadrao, 2));		
					}

					private void atualizarDadosDasUnidades() {
						helper.getEdtQuantidade().setHint(produtoAtual.getUnidade());
					}
				});

		helper.getBtnAdicionarProduto().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						adicionarProduto();
					}
				});
		
		helper.getBtnLimparProduto().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				limparCamposProduto();
				// Nulled after the fields are cleared, so the watchers zero this item's quantity
				// and discount first; an item opened by editarProduto was already taken out of the
				// sale and is not put back.
				produtoAtual = null;
				helper.getEdtacProdutos().setEnabled(true);
				helper.getEdtacProdutos().requestFocus();
			}
		});
		
		helper.getEdtQuantidade().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
								
				if(produtoAtual != null){
					
					if(hasFocus){
						helper.getEdtQuantidade().setSelectAllOnFocus(true);	
					}else{
						
						// Leaving quantity empty refills it with the item's current quantity at
						// four decimals; that write fires the quantity watcher, which resets the
						// discounts as well.
						if(helper.getEdtQuantidade().getText().toString().equals("")){
							String quantidade = UtilConvert.arredondarConverterStringValores(produtoAtual.getQuantidadeVendida(),4);
							helper.getEdtQuantidade().setText(quantidade);
						}else{
							editouCampoUnidadePrimaria();
						}
					}
				}
			}
		});
		
		helper.getEdtDescontoPercentual().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(produtoAtual != null){
					
					if(hasFocus){
						helper.getEdtDescontoPercentual().setSelectAllOnFocus(true);	
					}else{
						
						// An empty percent field on leaving is refilled with the item's current
						// percent, flagged so the watcher does not recompute.
						if(helper.getEdtDescontoPercentual().getText().toString().equals("")){
							String percetualAnterior = UtilConvert.arredondarConverterStringValores(produtoAtual.getDescontoPercentual(),2);
							editandoDescontoPercentual = true;
							helper.getEdtDescontoPercentual().setText(percetualAnterior);
						}else{
							editouCampoDescontoPercentual();
						}
					}
				}
			}
		});
		
		helper.getEdtDescontoValor().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(produtoAtual != null){
					
					if(hasFocus){
						helper.getEdtDescontoValor().setSelectAllOnFocus(true);	
					}else{
						
						// An empty value field on leaving is refilled with the discount value
						// derived from the item's current percent.
						if(helper.getEdtDescontoValor().getText().toString().equals("")){
							TotalizadorProduto totalizador = new TotalizadorProduto(produtoAtual);
							String valorAnterior = UtilConvert.arredondarConverterStringValores(totalizador.getDescontoAcrescimoEmValor(),2);
							editandoDescontoValor = true;
							helper.getEdtDescontoValor().setText(valorAnterior);
						}else{
							editouCampoDescontoValor(-1);
						}
					}
				}
			}
		});
		
		helper.getEdtQuantidade().addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Fires on every keystroke, so each change of quantity recomputes the item and
				// resets its discount to the default.
				editouCampoUnidadePrimaria();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {


			}
			
			@Override
			public void afterTextChanged(Editable s) {	
			}
		});
		
		helper.getEdtDescontoPercentual().addTextChangedListener(new TextWatcher() {
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Also fires for programmatic writes; the editandoDescontoPercentual flag makes
				// those calls no-ops.
				editouCampoDescontoPercentual();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		helper.getEdtDescontoValor().addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				editouCampoDescontoValor(-1);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		helper.getEdtDescontoValor().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Receives every editor action id; only IME_ACTION_SEND adds the product, the rest
				// behave like a text change.
				editouCampoDescontoValor(actionId);
				// Returning false leaves the default handling of the action in place.
				return false;
			}
		});
	
		
	}

	/**
	 * The two zero writes are flagged and skipped; the final write of descontopadrao is not
	 * flagged, so the percent watcher validates and applies it and refills the value field.
	 */
	private void zerarCampoDesconto() {
		editandoDescontoPercentual = true;
		helper.getEdtDescontoPercentual().setText("0.0");
		
		editandoDescontoValor = true;
		helper.getEdtDescontoValor().setText("0.0");
		
		helper.getEdtDescontoPercentual().setText(UtilConvert.arredondarConverterStringValores(descontopadrao, 2));
	}

	private void editouCampoUnidadePrimaria() {
		if(produtoAtual != null){
			String textoCampo = helper.getEdtQuantidade().getText().toString();
			// Text that does not parse, such as an empty field or a lone dot, counts as quantity
			// 0.
			double quantidadeVendida = 0;
			
			try{
				quantidadeVendida = Double.valueOf(textoCampo);
			}catch(Exception e){
				
			}
			
			produtoAtual.setQuantidadeVendida(UtilValor.verificarValor(quantidadeVendida));
			zerarCampoDesconto();
			atualizarTotaisDoProdutoAtual();
		}
	}
	
	private void editouCampoDescontoPercentual(){
		if(produtoAtual != null){
			
			// A pending flag means this call came from code writing the field; it is consumed and
			// nothing is recalculated.
			if(editandoDescontoPercentual){
				editandoDescontoPercentual = false;
			}else{
				String textoCampo = helper.getEdtDescontoPercentual().getText().toString();
				
				// An emptied field sets the percent to 0 but leaves the value field as it was.
				if(textoCampo.trim().length() == 0){
					produtoAtual.setDescontoPercentual(0);
					atualizarTotaisDoProdutoAtual();
				}else{
					double descontoPercentual = 0;
					
					try{
						descontoPercentual = Double.valueOf(textoCampo);
					}catch(Exception e){
						
					}
					
					// Checked on each keystroke: with a maximum of 10, typing 15 passes at 1 and
					// is rejected at 15, resetting both fields to 0.0.
					if(validarDescontoCampoPercetual(UtilValor.verificarValor(descontoPercentual))){
						produtoAtual.setDescontoPercentual(UtilValor.verificarValor(descontoPercentual));
						
						TotalizadorProduto totalizador = new TotalizadorProduto(produtoAtual);
						
						editandoDescontoValor = true;
						// Written with the skip flag so the value watcher does not convert this
						// value back into a percent.
						helper.getEdtDescontoValor().setText(UtilConvert.arredondarConverterStringValores(totalizador.getDescontoAcrescimoEmValor(),2));
					}else{
						
						// Both fields are zeroed with flags set, so neither watcher reacts, and
						// focus returns to the percent field for a new entry.
						editandoDescontoPercentual = true;
						helper.getEdtDescontoPercentual().setText("0.0");
						
						editandoDescontoValor = true;
						helper.getEdtDescontoValor().setText("0.0");
						
						produtoAtual.setDescontoPercentual(0);
						helper.getEdtDescontoPercentual().requestFocus();
						helper.getEdtDescontoPercentual().selectAll();
					}
					
					atualizarTotaisDoProdutoAtual();
				}
			}
		}
	}
	
	/**
	 * An actionId of EditorInfo.IME_ACTION_SEND validates and then adds the product.
	 * Watchers and focus changes pass -1, so they never add.
	 */
	private void editouCampoDescontoValor(int actionId){
		if(produtoAtual != null){
			// While the flag is set, any call, including one from the send action, only clears it.
			if(editandoDescontoValor){
				editandoDescontoValor = false;
			}else{
				String textoCampo = helper.getEdtDescontoValor().getText().toString();
				
				// An empty field with send falls through to the branch below, where it parses as
				// 0, so the item is added at its full price.
				if(textoCampo.trim().length() == 0 && actionId != EditorInfo.IME_ACTION_SEND){
					produtoAtual.setDescontoPercentual(0);
					atualizarTotaisDoProdutoAtual();
				}else{
					double descontoValor = 0;
					
					try{
						descontoValor = UtilValor.verificarValor(Double.valueOf(textoCampo));
					}catch(Exception e){
						
					}
					
					TotalizadorProduto totalizador = new TotalizadorProduto(produtoAtual);
					
					// The discount is turned into a new sale total: a gross total of 50 with 5
					// typed passes 45, and on success the item's percent is derived from it.
					if(descontoEmValorIsValido(totalizador.getTotalBruto()-descontoValor)){
						editandoDescontoPercentual = true;
						// Shows the percent derived from the value, flagged so the percent watcher
						// does not recompute the value field.
						helper.getEdtDescontoPercentual().setText(UtilConvert.arredondarConverterStringValores(produtoAtual.getDescontoPercentual(),2));
						
						atualizarTotaisDoProdutoAtual();
						
						if(actionId == EditorInfo.IME_ACTION_SEND){
							adicionarProduto();
						}
					}else{
						// A rejected value zeroes both fields and the item's percent, and focus
						// returns to the value field.
						editandoDescontoPercentual = true;
						helper.getEdtDescontoPercentual().setText("0.0");
						
						editandoDescontoValor = true;
						helper.getEdtDescontoValor().setText("0.0");
						
						produtoAtual.setDescontoPercentual(0);
						atualizarTotaisDoProdutoAtual();
						helper.getEdtDescontoValor().requestFocus();
						helper.getEdtDescontoValor().selectAll();
					}
				}
			}
		}
	}

	public void teste(){
		
		new View.OnKeyListener() {

		    @Override
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        return false;
		    }

		};
		
		
	}
	
	private void removerCliente() {
		
		final IFEscuta escutaCliente = new IFEscuta() {
			
			@Override
			public void dado(Object dado) {
			}
			
			@Override
			public void concluiu(boolean isRemoverCliente, String mensagem) {
						
				if(isRemoverCliente){
					// Confirming replaces the whole sale, so its items, client and company are
					// dropped together; descontopadrao is kept.
					venda = new Venda();
					produtoAtual = null;
					limparCamposProduto();
					atualizarListaDeProdutosDoPedido();
					atualizarTotalGeral();
					AcPedido.this.helper.getEdtacClientes().setText("");
					bloquearDesbloquearCamposProduto(TipoStatus.INATIVO);
					bloquearDesbloquearCamposCliente(TipoStatus.INATIVO);
					AcPedido.this.helper.getEdtacClientes().setEnabled(true);
					AcPedido.this.helper.getEdtacClientes().requestFocus();
				}
			}
		};
		
		// The question is asked only when the sale has a client with a positive id; otherwise
		// nothing happens.
		if(venda.getCliente().getID() > 0){
			UtilTela.mensagemSimOuNao("Deseja realmente remover o cliente do pedido?",
					"Os produtos também serão removidos, deseja continuar?", getContexto(), escutaCliente);
		}	
	}

	private void atualizarTotalGeral() {
		// Net total of the whole sale as computed by TotalizadorVenda.
		TotalizadorVenda totalizador = new TotalizadorVenda(venda);
		helper.getTvTotalPedido().setText("Total: " + UtilConvert.arredondarEConverterEmFormatoMoedaRS(totalizador.getTotalLiquido()));
	}

	@Override
	public Activity getAtividade() {
		return this;
	}

	@Override
	public Context getContexto() {
		return this;
	}

	private void adicionarProduto() {
		
		if(produtoAtual == null){
			UtilTela.mensagemSimplesParaConfirmacao("Necessário informar produto!", "Favor informe um produto!", getContexto());
		}else if(produtoAtual.getQuantidadeVendida() == 0){
			UtilTela.mensagemSimplesParaConfirmacao("Necessário informar quantidade!", "Favor informe uma quantidade para vender esse produto", getContexto());
		}else{
			try {
				venda.adicionarProduto(produtoAtual);
			} catch (VendaException e) {
				UtilTela.mensagemSimplesParaConfirmacao("Atenção!", "Inconsistência ao adicionar produto: " + e.getMensagem(), getContexto());
				// On failure the item stays in the editor and produtoAtual stays set, which
				// editarProduto relies on to keep it open.
				return;
			}
			
			
			Toast.makeText(this, "Produto " + produtoAtual.getDescricao() + " adicionado com sucesso", Toast.LENGTH_SHORT).show();
			atualizarListaDeProdutosDoPedido();
			atualizarTotalGeral();
			bloquearDesbloquearCamposProduto(TipoStatus.INATIVO);
			helper.getEdtacProdutos().setEnabled(true);
			helper.getEdtacProdutos().requestFocus();
			
			UtilTela.mostrarTeclado(getContexto(), helper.getEdtacProdutos());

			// Nulled before the fields are cleared, so the watchers fired by clearing do not write
			// quantity 0 into the item just added to the sale.
			produtoAtual = null;
			limparCamposProduto();
		}		
	}
	
	@Override
	public void editarProduto(Produto produto) {
		// An item still open in the editor goes back to the sale first; if it cannot, it stays open.
		if (produtoAtual != null && produtoAtual == produtoEmEdicao) {
			adicionarProduto();
			if (produtoAtual != null) return;
		}
		// Runs before produtoAtual is replaced, so it cannot touch the row being opened; a picked
		// product not yet added is zeroed here and then dropped.
		limparCamposProduto();
		produtoAtual = produto;
		produtoEmEdicao = produto;
		atualizarTotaisDoProdutoAtual();
		try {
			// The item leaves the sale while it is being edited. It returns through adicionarProduto,
			// also when another item is edited. It is still loaded into the editor even if removal fails.
			venda.removerProduto(produto);
		} catch (VendaException e) {
			UtilTela.mensagemSimplesParaConfirmacao("Atenção!", "Falha ao editar produto: " + e.getMensagem(), getContexto());
		}
		atualizarListaDeProdutosDoPedido();
		atualizarTotalGeral();
		// The quantity and discount fields stay empty; leaving them empty refills them from the
		// item.
		helper.getEdtacProdutos().setText(produto.toString());
		bloquearDesbloquearCamposProduto(TipoStatus.ATIVO);
		helper.getEdtacProdutos().setEnabled(false);
		helper.getEdtQuantidade().requestFocus();
	}

	@Override
	public void excluirProduto(Produto produto) {
		// The list and total are refreshed whether or not the removal succeeded.
		try {
			venda.removerProduto(produto);
		} catch (VendaException e) {
			UtilTela.mensagemSimplesParaConfirmacao("Atenção!", "Falha ao excluir produto: " + e.getMensagem(), getContexto());
		}
		atualizarListaDeProdutosDoPedido();
		atualizarTotalGeral();
	}


	/**
	 * Turns all product editor controls on or off together; callers re-enable single controls
	 * afterwards when needed.
	 */
	private void bloquearDesbloquearCamposProduto(TipoStatus status) {
		helper.getEdtacProdutos().setEnabled(status.getTipoStatus());
		helper.getBtnAdicionarProduto().setEnabled(status.getTipoStatus());
		helper.getBtnLimparProduto().setEnabled(status.getTipoStatus());
		helper.getEdtDescontoPercentual().setEnabled(status.getTipoStatus());
		helper.getEdtDescontoValor().setEnabled(status.getTipoStatus());
		helper.getEdtQuantidade().setEnabled(status.getTipoStatus());
	}

	private void bloquearDesbloquearCamposCliente(TipoStatus status) {
		helper.getEdtacClientes().setEnabled(status.getTipoStatus());
		helper.getBtnLimparCliente().setEnabled(status.getTipoStatus());
		helper.getBtnMaisInformacoesCliente().setEnabled(status.getTipoStatus());
	}
	
	/**
	 * Besides validating, a valid total also writes the derived percent into produtoAtual, so a
	 * true result means the item has already been updated.
	 */
	private boolean descontoEmValorIsValido(double totalInformado){
		TotalizadorProduto totalizador = new TotalizadorProduto(produtoAtual);
		
		// The limit is the company's maximum user discount, checked against the new total by
		// TotalizadorProduto.
		boolean descontoValido = totalizador.descontoEmValorValido(venda.getEmpresa().getDescontoMaximoDoUsuario(), totalInformado);
		
		if(descontoValido){
			produtoAtual.setDescontoPercentual(totalizador.calcularDescontoEmPercentualApartirNovoPrecoVenda(totalInformado));
		}else{
			UtilTela.mensagemSimplesParaConfirmacao(
					"O desconto informado é inválido",
					"O desconto informado é superior ao desconto máximo permitido.",
					getContexto());
		}
		
		return descontoValido;
	}
	
	/**
	 * Only validates and warns; the caller decides whether to apply the percent.
	 */
	private boolean validarDescontoCampoPercetual(Double desconto){
		TotalizadorProduto totalizador = new TotalizadorProduto(produtoAtual);
		boolean descontoValido = totalizador.descontoEmPercentualValido(venda.getEmpresa().getDescontoMaximoDoUsuario(), desconto);
		
		if(!descontoValido){
			UtilTela.mensagemSimplesParaConfirmacao("Desconto inválido!", "O desconto informado é superior ao desconto máximo permitido. Favor verificar.", getContexto());
		}
		
		return descontoValido;
	}

}
