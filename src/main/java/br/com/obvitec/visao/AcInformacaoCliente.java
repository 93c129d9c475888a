/*
 * Shows one customer's details, passed in the intent under "clienteSelecionado", and offers call,
 * route, new registration and last-purchase actions. When the customer is missing, nothing is
 * filled and no listener is attached. The customer is also stored in the intent under two
 * fragment-named keys before the fragments are created. CTRLPedido decides whether the purchase
 * fragments are added or their sections hidden. The menu repeats the actions of the on-screen
 * panels through the same UtilMapa and CTRLTela calls.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Empresa.Empresa;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLEmpresa;
import br.com.obvitec.controladora.CTRLPedido;
import br.com.obvitec.controladora.CTRLTela;
import br.com.obvitec.fragment.FragHistoricoItens;
import br.com.obvitec.fragment.FragUltimasComprasCliente;
import br.com.obvitec.helper.HelperInformacaoCliente;
import br.com.obvitec.util.UtilMapa;

public class AcInformacaoCliente extends ActionBarActivity implements IFActivityGet {

    private ToolbarPadrao toolbarPadrao;
    private Cliente cliente;
    private HelperInformacaoCliente helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacaocliente);
        helper = new HelperInformacaoCliente(this);
        cliente = (Cliente) getIntent().getSerializableExtra("clienteSelecionado");
        toolbarPadrao = new ToolbarPadrao(this,"Cliente");
        // Without a customer, the screen shows only the toolbar and the empty layout, with no
        // listeners.
        if(cliente != null) {
            preencherInformacoesDoCliente();
            getIntent().putExtra("FragUltimasComprasCliente_Cliente", cliente);
            getIntent().putExtra("FragHistoricoItens_Cliente", cliente);
            // Customers with no sales get no purchase fragments, and the history, last-purchases
            // and last-purchase sections are hidden instead. Each fragment goes into its own
            // container through a separate transaction.
            if(new CTRLPedido(getContexto()).clientePossuiVenda(cliente)) {
                FragmentTransaction ftb = getFragmentManager().beginTransaction();
                ftb.replace(R.id.llInformacoesDeCompras, new FragUltimasComprasCliente());
                ftb.commit();

                FragmentTransaction ftb2 = getFragmentManager().beginTransaction();
                ftb2.replace(R.id.llInformacoesItens, new FragHistoricoItens());
                ftb2.commit();
            }else {
                helper.getLlHistoricoItens().setVisibility(View.GONE);
                helper.getLlUltimasCompras().setVisibility(View.GONE);
                helper.getLlUltimaCompraRealizada().setVisibility(View.GONE);
            }

            listaListener();
        }
    }

    private void preencherInformacoesDoCliente() {
        helper.getTvNomeRazao().setText(cliente.getNomeRazao());
        helper.getTvApelido().setText(cliente.getApelidoFantasia());
        helper.getTvEndereco().setText(cliente.getEnderecoPrincipal().getEnderecoDescriminado());
        String maisInformacoes = new String();
        // Adds a line only for each non-blank field. CPF/CNPJ comes last and so gets no trailing
        // newline. Example: with no observation, contact "X" and CPF/CNPJ "1" the text is
        // "Contato: X\nCPF/CNPJ: 1".
        if(!cliente.getObservacao().trim().equals(""))
            maisInformacoes += "Observação: " + cliente.getObservacao() + "\n";
        if(!cliente.getContato().trim().equals(""))
            maisInformacoes += "Contato: "+cliente.getContato() + "\n";
        if(!cliente.getCpfCnpj().trim().equals(""))
            maisInformacoes += "CPF/CNPJ: "+cliente.getCpfCnpj();

        helper.getTvInformacoesAdicionais().setText(maisInformacoes);
        helper.getTvTelefone().setText(cliente.getTelefone());
        // The company is looked up again by its prefix through CTRLEmpresa, and that record's
        // toString is shown rather than the customer's own Empresa object.
        Empresa empresa = new CTRLEmpresa(getContexto()).getPorPrefixo(cliente.getEmpresa().getPrefixo());
        helper.getTvEmpresa().setText(empresa.toString());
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
        helper.getLlMapa().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilMapa.tracarRota(cliente, getAtividade());
            }
        });

        helper.getLlLigar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilMapa.ligar(cliente, getAtividade());
            }
        });

        helper.getLlCadastrar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an empty registration form; the current customer is not passed along.
                CTRLTela.irParaTela(getAtividade(), AcCadastroCliente.class);
            }
        });

        helper.getLlUltimaCompraRealizada().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the customer under the same "clienteSelecionado" key this screen reads
                // its own input from.
                CTRLTela.irParaTelaComParametro(getAtividade(), AcPesquisaPedido.class, cliente ,"clienteSelecionado");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cliente, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumido = false;
        int itemClicado = item.getItemId();

        // Each menu entry repeats a panel action. Home closes the screen, and only ids not listed
        // here are passed to super.
        switch(itemClicado) {
            case  android.R.id.home:
                finish();
                break;
            case R.id.menu_cliente_cadastrar:
                CTRLTela.irParaTela(getAtividade(), AcCadastroCliente.class);
                break;
            case R.id.menu_cliente_ligar:
                UtilMapa.ligar(cliente, getAtividade());
                break;
            case R.id.menu_cliente_tracarRota:
                UtilMapa.tracarRota(cliente, getAtividade());
                break;
            case R.id.menu_cliente_ultimaCompra:
                CTRLTela.irParaTelaComParametro(getAtividade(), AcPesquisaPedido.class, cliente ,"clienteSelecionado");
                break;
            default:  consumido = super.onOptionsItemSelected(item);
        }
        return consumido;
    }
}
