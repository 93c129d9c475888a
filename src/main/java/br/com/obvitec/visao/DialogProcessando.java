/*
 * Runs one of several data loads off the UI thread while showing a progress dialog that cannot be
 * cancelled. The enum given to the constructor picks which load runs. The loaded list is delivered
 * through ifEscuta.dado from the background thread, and ifEscuta.concluiu(true, "") follows on the
 * UI thread once the work ends. So when a branch matches, callers receive dado before concluiu.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Cliente.Cliente;
import Modelo.Sincronizacao.Empresa.Empresa;
import Modelo.Sincronizacao.Produto.Fornecedor;
import Modelo.Sincronizacao.Produto.Produto;
import Modelo.Sincronizacao.Venda.Venda;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLCliente;
import br.com.obvitec.controladora.CTRLFornecedor;
import br.com.obvitec.controladora.CTRLPedido;
import br.com.obvitec.controladora.CTRLProduto;
import br.com.obvitec.controladora.IFEscuta;

import java.util.ArrayList;

public class DialogProcessando extends AsyncTask<Object,Object,Boolean>{

    private EnumTipoProcessamento tipoProcessamento;
    private Context contexto;
    private String titulo;
    private IFEscuta ifEscuta;
    private AlertDialog dialog;
    /**
     * Read only by PRODUTOSPOREMPRESA, PRODUTOSPORFORNECEDOR and PEDIDOSPORCLIENTE, which cast it
     * to Empresa, Fornecedor and Cliente respectively. Any other class here makes that cast throw
     * ClassCastException.
     */
    private Object parametro;

    public DialogProcessando(Context contexto, String titulo, IFEscuta ifEscuta, EnumTipoProcessamento tipoProcessamento, Object parametro) {
        this.contexto = contexto;
        this.titulo = titulo;
        this.ifEscuta = ifEscuta;
        this.tipoProcessamento = tipoProcessamento;
        this.parametro = parametro;
    }

    /**
     * Leaves parametro null, which suits the types that never read it: PRODUTOSSIMPLES, CLIENTES,
     * PEDIDOS and PEDIDOSCOMPRODUTO.
     */
    public DialogProcessando(Context contexto, String titulo, IFEscuta ifEscuta, EnumTipoProcessamento tipoProcessamento) {
        this.contexto = contexto;
        this.titulo = titulo;
        this.ifEscuta = ifEscuta;
        this.tipoProcessamento = tipoProcessamento;
    }

    /**
     * Runs on the UI thread before doInBackground and creates the dialog that doInBackground later
     * dismisses.
     */
    protected void onPreExecute(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contexto);
        alertDialog.setTitle(titulo);

        LayoutInflater inflater = LayoutInflater.from(contexto);
        View dialogView = inflater.inflate(R.layout.dialog_processando,null);

        alertDialog.setView(dialogView);

        alertDialog.setCancelable(false);
        dialog = alertDialog.create();
        dialog.show();

        super.onPreExecute();
    }

    protected void onPostExecute(Boolean retorno){
        // The status passed is always true; the boolean returned by doInBackground is not passed
        // on.
        ifEscuta.concluiu(true,"");
        super.onPostExecute(retorno);
    }

    @Override
    protected Boolean doInBackground(Object... objects) {

        if (tipoProcessamento == EnumTipoProcessamento.PRODUTOSSIMPLES){
            ArrayList<Produto> produtos = new CTRLProduto(contexto).listarTodosSimplificada();
            ifEscuta.dado(produtos);

        } else if(tipoProcessamento == EnumTipoProcessamento.PRODUTOSPOREMPRESA){
            ArrayList<Produto> produtos = new CTRLProduto(contexto).listar((Empresa) parametro);
            ifEscuta.dado(produtos);

        } else if (tipoProcessamento == EnumTipoProcessamento.CLIENTES){
            ArrayList<Cliente> clientes = new CTRLCliente(contexto).listarSimplificada();
            ifEscuta.dado(clientes);

        }else if (tipoProcessamento == EnumTipoProcessamento.PRODUTOSPORFORNECEDOR){
            ArrayList<Produto> produtos = new CTRLFornecedor(contexto).getProdutosPorFornecedor((Fornecedor) parametro);
            ifEscuta.dado(produtos);

        }else if (tipoProcessamento == EnumTipoProcessamento.PEDIDOS){
            ArrayList<Venda> pedidos = new CTRLPedido(contexto).listar();
            ifEscuta.dado(pedidos);
        }else if (tipoProcessamento == EnumTipoProcessamento.PEDIDOSCOMPRODUTO){
            // Each sale gets its products from a separate getProdutosVenda call with a new
            // CTRLProduto. For example, 20 sales cost one listing plus 20 product queries.
            ArrayList<Venda> pedidos = new CTRLPedido(contexto).listar();
            for (Venda venda : pedidos) {
                venda.setProdutos(new CTRLProduto(contexto).getProdutosVenda(venda));
            }
            ifEscuta.dado(pedidos);

        }else if (tipoProcessamento == EnumTipoProcessamento.PEDIDOSPORCLIENTE){
            ArrayList<Venda> pedidos = new CTRLPedido(contexto).vendasPorCliente((Cliente) parametro);
            ifEscuta.dado(pedidos);
        }
        // Reached for every type, including one that matches no branch; in that case dado is never
        // called.
        dialog.dismiss();
        return true;
    }
}
