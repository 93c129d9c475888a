package br.com.obvitec.helper;

import android.widget.ListView;

import br.com.obvitec.R;
import br.com.obvitec.visao.AcCliente;

/**
 * Classe de acesso aos elementos via classe HELPER do activiti AcCliente.java
 */
public class HelperCliente {

    private ListView llListaPrincipal;

    public HelperCliente(AcCliente activityCliente) {
        // Needs the activity's content view to be set already, or the lookup returns null.
        llListaPrincipal = (ListView) activityCliente.findViewById(R.id.activity_cliente_llListaPrincipal);
    }

    //region get

    public ListView getLlListaPrincipal() {
        return llListaPrincipal;
    }

    //endregion

    //region set

    public void setLlListaPrincipal(ListView llListaPrincipal) {
        this.llListaPrincipal = llListaPrincipal;
    }

    //endregion

}
