/*
 * Builds the main screen's navigation: a toolbar, an account header with the logged-in user, and a
 * side drawer filled from the option list that CTRLOpcoes returns. Each Opcao adds exactly one
 * drawer item, in list order: a separator adds a section and any other option adds a primary item.
 * A click uses its position as an index into that same list and runs the option's handler, so the
 * two orders must stay the same.
 */
package br.com.obvitec.visao;

import Modelo.Sincronizacao.Usuario.UsuarioVendedor;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLOpcoes;
import br.com.obvitec.modelo.Opcao;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeader;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import java.util.ArrayList;

public class SliderPrincipal {

    private AccountHeader header;
    private Drawer navigation;
    private Toolbar toolbar;

    public SliderPrincipal(final AcPrincipal atividadePrincipal, Bundle savedInstanceState, UsuarioVendedor usuarioLogado) {

        // The toolbar is set as the support action bar before the drawer is built with it, so the
        // drawer toggle attaches to this toolbar.
        toolbar = (Toolbar) atividadePrincipal.findViewById(R.id.drawerlayout_toolbar);
        toolbar.setTitle("força móvel");
        toolbar.setTitleTextColor(atividadePrincipal.getResources().getColor(R.color.corBranca));
        atividadePrincipal.setSupportActionBar(toolbar);

        // Declared final because the click listener below reads it to find the clicked option.
        final ArrayList<Opcao> opcoes =  new CTRLOpcoes(
                atividadePrincipal.getAtividade(), atividadePrincipal.getContexto()).getOpcoesSliderTelaPrincipal();

        // The profile's email line shows the toString of the user's company list, and
        // savedInstanceState lets the header restore its state.
        header = new AccountHeaderBuilder()
                .withActivity(atividadePrincipal)
                .withCompactStyle(false)
                .withSavedInstance(savedInstanceState)
                .withThreeSmallProfileImages(true)
                .withHeaderBackground(R.drawable.abstratos_azul)
                .addProfiles(new ProfileDrawerItem()
                        .withName(usuarioLogado.getNome())
                        .withEmail(usuarioLogado.getEmpresas().toString())
                        .withIcon(atividadePrincipal.getResources().getDrawable(R.drawable.ic_account_circle_white_36dp)))
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile iProfile, boolean b) {
                        return false;
                    }
                })
                .build();

        // The drawer takes the header and toolbar built above and starts with item 0 selected.
        navigation = new DrawerBuilder()
                .withActivity(atividadePrincipal)
                .withToolbar(toolbar)
                .withDisplayBelowToolbar(false)
                .withActionBarDrawerToggleAnimated(true)
                .withDrawerGravity(Gravity.LEFT)
                .withSavedInstance(savedInstanceState)
                .withSelectedItem(0)
                .withActionBarDrawerToggle(true)
                .withAccountHeader(header)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener()
                {
                    @Override
                    public boolean onItemClick(AdapterView<?> adapterView, View view, int position, long l, IDrawerItem iDrawerItem) {
                        // The clicked view goes to the option's own handler; no check limits the
                        // index, so a position with no matching list entry would fail here.
                        opcoes.get(position).getOnClick().onClick(view);
                        return false;
                    }
                })
                .withOnDrawerItemLongClickListener(new Drawer.OnDrawerItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l, IDrawerItem iDrawerItem) {
                        // A long click only shows a toast with the item index.
                        Toast.makeText(atividadePrincipal, "onItemLongClick: " + i, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                })
                .build();

        // Items are added after build, in list order; every separator becomes a section titled
        // "Demais opções", whatever its own description.
        for(Opcao opcao : opcoes){
            if (opcao.isSeparador()){
                navigation.addItem(new SectionDrawerItem().withName("Demais opções"));
            }else {
                navigation.addItem(new PrimaryDrawerItem()
                                .withName(opcao.getDescricao())
                                .withIcon(opcao.getImagem())
                );
            }
        }
    }
}
