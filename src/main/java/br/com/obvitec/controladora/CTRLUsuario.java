package br.com.obvitec.controladora;

import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import android.content.Context;

import br.com.obvitec.modelo.dao.UsuarioDAO;

/**
 * Access to the single stored seller user.
 */
public class CTRLUsuario {
    private Context contexto;

    public CTRLUsuario(Context contexto) {
        this.contexto = contexto;
    }

    /**
     * Replaces the stored user, so the full user the server sends takes the place of the login
     * that DialogLogin stored. Always returns true.
     */
    public boolean salvar(UsuarioVendedor usuario) {
        UsuarioDAO usuarioDAO = new UsuarioDAO(contexto);
        usuarioDAO.apagarTabela();
        usuarioDAO.salvar(usuario);
        usuarioDAO.close();
        return true;
    }

    public UsuarioVendedor getUsuario() {
        UsuarioVendedor usuario;
        UsuarioDAO usuarioDAO = new UsuarioDAO(contexto);
        usuario = usuarioDAO.getUsuario();
        usuarioDAO.close();
        return usuario;
    }
}
