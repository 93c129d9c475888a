/*
 * Builds a new customer from a form, keeping a Cliente and its Endereco in step with the widgets
 * and saving them only after validation. onCreate creates the empty model objects, loads the
 * companies and person types into spinners, and then registers the listeners. The company choice
 * decides which neighbourhood and city suggestions are offered. The person type decides the
 * CPF/CNPJ length limit and the field hints. On save, preencherDadosCliente copies the form into
 * the model, cadastroValido checks it, and only then does CTRLCliente persist it and the screen
 * close.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Cliente.TipoPessoa;
import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Endereco.Endereco;

import Util.UtilValidadorCPFCNPJ;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import br.com.obvitec.R;
import br.com.obvitec.adpter.AdpterSpinner;
import br.com.obvitec.adpter.AdpterSpinnerCadastroClienteTipoPessoa;
import br.com.obvitec.controladora.CTRLCliente;
import br.com.obvitec.controladora.CTRLEmpresa;
import br.com.obvitec.controladora.CTRLEndereco;
import br.com.obvitec.helper.HelperCadastroCliente;
import br.com.obvitec.util.UtilTela;

import java.util.ArrayList;

public class AcCadastroCliente extends ActionBarActivity implements IFActivityGet {

    private ToolbarPadrao toolbarPadrao;
    private HelperCadastroCliente helper;
    private Cliente clienteACadastrar;
    /**
     * Address being built for the customer. Bairro and cidade are set only when a suggestion is
     * picked, and are reset to null by the clear helpers. preencherDadosCliente attaches it as the
     * main address.
     */
    Endereco enderecoDoCliente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilTela.naoPermitirEntrarEmModoEspera(this);
        setContentView(R.layout.activity_cadastrocliente);
        toolbarPadrao = new ToolbarPadrao(this,"Incluir cliente");
        helper = new HelperCadastroCliente(this);
        clienteACadastrar = new Cliente();
        enderecoDoCliente = new Endereco();
        // The listeners are registered after the initial values are in place. Spinner still
        // reports its first selection once laid out, so the company and type listeners each run
        // once on their own at startup.
        carregarEmpresas();
        carregarTipoPessoa();
        listaListener();
    }

    private void carregarTipoPessoa() {
        helper.getSpTipoPessoa().setAdapter(new AdpterSpinnerCadastroClienteTipoPessoa(this));
        // The model is set to JURIDICA directly rather than waiting for the spinner callback, so
        // setMascaraPessoa immediately applies the 14-character limit and CNPJ hints. The adapter
        // is expected to hold JURIDICA at position 1.
        helper.getSpTipoPessoa().setSelection(1);
        clienteACadastrar.setTipoPessoa(TipoPessoa.JURIDICA);
        setMascaraPessoa();
    }

    private void carregarEmpresas() {
        ArrayList<Empresa> empresas = new CTRLEmpresa(getContexto()).listar();
        AdpterSpinner adpterEmpresa = new AdpterSpinner(empresas,this,this);
        helper.getSpEmpresa().setAdapter(adpterEmpresa);
        // Requires at least one company, since get(0) on an empty list throws. The first company
        // becomes the default, matching the spinner's initial position 0.
        clienteACadastrar.setEmpresa(empresas.get(0));
        carregarBairrosECidades();
    }

    private void carregarBairrosECidades() {
        // Suggestions are scoped to the client's current company, so setEmpresa must run before
        // this call.
        ArrayList<String> bairros = new CTRLEndereco(getContexto()).listarBairroPorEmpresa(clienteACadastrar.getEmpresa());
        ArrayList<String> cidades = new CTRLEndereco(getContexto()).listarCidadePorEmpresa(clienteACadastrar.getEmpresa());
        ArrayAdapter<String> adapterBairro = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, bairros);
        ArrayAdapter<String> adapterCidade = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, cidades);
        helper.getAcBairro().setAdapter(adapterBairro);
        helper.getAcCidade().setAdapter(adapterCidade);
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
        helper.getEdtCPFCNPJ().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On leaving the field, the text is reduced by tratarCaracteresCPFCNPJ and stored
                // as the raw value. The formatted form is then shown in its place.
                if(!hasFocus) {
                    clienteACadastrar.setCpfCnpj(clienteACadastrar.tratarCaracteresCPFCNPJ(helper.getEdtCPFCNPJ().getText().toString()));
                    // The length filter also applies to setText, so it is widened first. Otherwise
                    // the formatted value, with its separators, could be cut to 11 or 14
                    // characters.
                    removerQuantidadeMaximaCasasCPFCNPJ();
                    helper.getEdtCPFCNPJ().setText(clienteACadastrar.getCpfCnpjFormatado());

                    // A non-empty raw value with an empty formatted form is flagged as invalid. An
                    // empty field raises no error here.
                    if(!clienteACadastrar.getCpfCnpj().isEmpty() && clienteACadastrar.getCpfCnpjFormatado().isEmpty())
                        helper.getEdtCPFCNPJ().setError("CPF/CNPJ inválido.");
                } else {
                    // On entering the field, the per-type limit is restored and the raw value is
                    // shown fully selected, ready to be edited or overwritten.
                    adicionarQuantidadeCasasCPFCNPJ();
                    helper.getEdtCPFCNPJ().setText(clienteACadastrar.getCpfCnpj());
                    helper.getEdtCPFCNPJ().selectAll();
                }

            }
        });

        // Neighbourhood and city belong to a company, so changing the company clears both and
        // loads that company's suggestions.
        helper.getSpEmpresa().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adpter, View view, int posicao, long id) {
                Empresa empresa = (Empresa) adpter.getItemAtPosition(posicao);
                clienteACadastrar.setEmpresa(empresa);
                // Suggestions are reloaded before clearing. Clearing also re-enables both fields
                // and nulls the model values, so a neighbourhood or city chosen for the previous
                // company cannot be saved with the new one.
                carregarBairrosECidades();
                limparBairro();
                limparCidade();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        helper.getSpTipoPessoa().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adpter, View view, int posicao, long id) {
                TipoPessoa tipo = (TipoPessoa) adpter.getItemAtPosition(posicao);
                clienteACadastrar.setTipoPessoa(tipo);
                // Every type change goes through setMascaraPessoa, which wipes the CPF/CNPJ and
                // identity/IE fields and the stored CPF/CNPJ, so switching type discards a
                // document already typed.
                setMascaraPessoa();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        helper.getAcBairro().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adpter, View view, int posicao, long id) {
                String bairro = (String) adpter.getItemAtPosition(posicao);
                // Only picking a suggestion writes the value into the model; free text typed in
                // the box is never copied, so cadastroValido rejects a neighbourhood that was
                // typed but not chosen. Disabling the field keeps its text equal to the stored
                // value.
                enderecoDoCliente.setBairro(bairro);
                helper.getAcBairro().setEnabled(false);
            }
        });

        helper.getAcCidade().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adpter, View view, int posicao, long id) {
                String cidade = (String) adpter.getItemAtPosition(posicao);
                enderecoDoCliente.setCidade(cidade);
                helper.getAcCidade().setEnabled(false);
            }
        });

        helper.getBtnApagarBairro().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a suggestion is picked, this button or a company change is the only way to
                // re-enable and edit the field.
                limparBairro();
                helper.getAcBairro().requestFocus();
            }
        });

        helper.getBtnApagarCidade().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                limparCidade();
                helper.getAcCidade().requestFocus();
            }
        });

    }

    private void limparBairro() {
        helper.getAcBairro().setText("");
        helper.getAcBairro().setEnabled(true);
        // Null marks "not chosen", which cadastroValido checks for.
        enderecoDoCliente.setBairro(null);
    }

    private void limparCidade() {
        helper.getAcCidade().setText("");
        helper.getAcCidade().setEnabled(true);
        enderecoDoCliente.setCidade(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cadastro, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumido = false;
        int itemClicado = item.getItemId();

        switch (itemClicado) {
            // The toolbar home button and the menu's cancel entry take the same path: a message,
            // then the screen closes without saving.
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
        }
        return consumido;
    }

    private void salvar() {
        // The form must be copied into the model first, because cadastroValido reads the model
        // rather than the widgets.
        preencherDadosCliente();
        if(cadastroValido()) {
            // Reached only when every check passed. Otherwise the errors are already shown on the
            // fields and the screen stays open.
            new CTRLCliente(getContexto()).salvar(clienteACadastrar);
            UtilTela.mensagemSemConfirmacao("Cadastrado com sucesso!", getContexto());
            finish();
        }
    }

    private void preencherDadosCliente() {
        enderecoDoCliente.setPrincipal(true);
        enderecoDoCliente.setLogradouro(helper.getEdtEndereco().getText().toString().trim().toUpperCase());

        clienteACadastrar.setEnderecoPrincipal(enderecoDoCliente);

        clienteACadastrar.setNomeRazao(
                helper.getEdtNomeRazao().getText().toString()
                        .trim()
                        .toUpperCase()
        );
        clienteACadastrar.setApelidoFantasia(
                helper.getEdtFantasiaApelido().getText().toString()
                        .trim()
                        .toUpperCase()
        );
        clienteACadastrar.setAtivo(true);
        clienteACadastrar.setCadastroExterno(true);
        // The CPF/CNPJ is read from the field again because the focus listener updates the model
        // only on focus loss. If save is tapped while the field still has focus, the stored value
        // would be stale. The field may show the formatted text, hence tratarCaracteresCPFCNPJ.
        clienteACadastrar.setCpfCnpj(clienteACadastrar.tratarCaracteresCPFCNPJ(helper.getEdtCPFCNPJ().getText().toString().trim()));
        clienteACadastrar.setIdentidadeIe(
                helper.getEdtIdentidadeIE().getText().toString()
                        .trim()
        );
        clienteACadastrar.setEmail(helper.getEdtEmail().getText().toString());
        clienteACadastrar.setTelefone(helper.getEdtTelefone().getText().toString().trim());
    }

    private boolean cadastroValido() {
        boolean isValido = true;
        // The else-if chain reports only the first failing check, in this order: name,
        // neighbourhood, city, then CPF or CNPJ by person type. getNomeRazao is never null here,
        // since preencherDadosCliente always sets it from the field text.
        if(clienteACadastrar.getNomeRazao().equals("")) {
            helper.getEdtNomeRazao().setError("Informe o nome/razão do cliente!");
            helper.getEdtNomeRazao().requestFocus();
            isValido = false;
        }else if(enderecoDoCliente.getBairro() == null || enderecoDoCliente.getBairro().equals("")) {
            helper.getAcBairro().setError("Informe o bairro!");
            helper.getAcBairro().requestFocus();
            isValido = false;
        }else if(enderecoDoCliente.getCidade() == null || enderecoDoCliente.getCidade().equals("")) {
            helper.getAcCidade().setError("Informe a cidade!");
            helper.getAcCidade().requestFocus();
            isValido = false;
        }else if(clienteACadastrar.getTipoPessoa() == TipoPessoa.FISICA) {
            boolean validado = UtilValidadorCPFCNPJ.eValidoCPF(clienteACadastrar.getCpfCnpj());
            if (!validado) {
                helper.getEdtCPFCNPJ().setError("Informe um CPF válido!");
                helper.getEdtCPFCNPJ().requestFocus();
                isValido = false;
            }
        }else if(clienteACadastrar.getTipoPessoa() == TipoPessoa.JURIDICA &&
                !UtilValidadorCPFCNPJ.eValidoCNPJ(clienteACadastrar.getCpfCnpj())){

            helper.getEdtCPFCNPJ().setError("Informe um CNPJ válido!");
            helper.getEdtCPFCNPJ().requestFocus();
            isValido = false;
        }

        // The duplicate check sits outside the chain and always runs. Example: with an empty name
        // and an existing CPF, both fields get errors, and focus ends on the CPF/CNPJ field.
        if(new CTRLCliente(getContexto()).isClienteJaExisteComOMesmoCPFCNPJ(clienteACadastrar)){
            helper.getEdtCPFCNPJ().setError("Já existe cliente com este CPF/CNPJ!");
            helper.getEdtCPFCNPJ().requestFocus();
            isValido = false;
        }

        return isValido;
    }

    private void cancelar() {
        UtilTela.mensagemSemConfirmacao("Cancelou cadastro" ,getContexto());
        finish();
    }

    private void setMascaraPessoa() {
        // Clears the document fields and the stored CPF/CNPJ before switching limit and hints, so
        // a CPF is never kept under a CNPJ mask or the reverse.
        helper.getEdtIdentidadeIE().setText("");
        helper.getEdtCPFCNPJ().setText("");
        clienteACadastrar.setCpfCnpj("");
        adicionarQuantidadeCasasCPFCNPJ();
        if(clienteACadastrar.getTipoPessoa() == TipoPessoa.FISICA) {
            helper.getEdtCPFCNPJ().setHint("CPF");
            helper.getEdtIdentidadeIE().setHint("Identitidade");
            helper.getEdtNomeRazao().setHint("Nome");
            helper.getEdtFantasiaApelido().setHint("Apelido");
        }else {
            helper.getEdtCPFCNPJ().setHint("CNPJ");
            helper.getEdtIdentidadeIE().setHint("Inscrição Estadual");
            helper.getEdtNomeRazao().setHint("Razão");
            helper.getEdtFantasiaApelido().setHint("Fantasia");
        }
    }

    private void adicionarQuantidadeCasasCPFCNPJ() {
        int quantidadeCaracteres;
        if(clienteACadastrar.getTipoPessoa() == TipoPessoa.FISICA) {
            // CPF has 11 digits and CNPJ 14. Any type other than FISICA gets the CNPJ limit.
            quantidadeCaracteres = 11;
        }else {
            quantidadeCaracteres = 14;
        }
        helper.getEdtCPFCNPJ().setFilters(new InputFilter[] { new InputFilter.LengthFilter(quantidadeCaracteres) });
    }

    private void removerQuantidadeMaximaCasasCPFCNPJ() {
        // A wider limit, used only while the formatted value is displayed after focus leaves the
        // field.
        helper.getEdtCPFCNPJ().setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
    }
}
