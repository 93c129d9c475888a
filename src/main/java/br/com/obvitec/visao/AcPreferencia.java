/*
 * Preferences screen for the NoIP address and the automatic full-synchronization time, stored
 * through CTRLNoIP and CTRLDadosLocais. listaListener reads the stored time and the automatic flag
 * once, fills the read-only fields, and keeps those two values as the state to restore. Turning
 * the switch on opens a 24-hour time picker whose choice is saved as active. Turning it off saves
 * the earlier time as inactive, and cancelling the picker puts back the earlier time, flag and
 * switch state. The NoIP field changes only through DialogNoIP, after which it is read back.
 */
package br.com.obvitec.visao;

import Util.UtilData;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import br.com.obvitec.R;
import br.com.obvitec.controladora.CTRLDadosLocais;
import br.com.obvitec.controladora.CTRLNoIP;
import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.helper.HelperPreferecia;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;
import br.com.obvitec.util.UtilTela;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;


public class AcPreferencia extends ActionBarActivity implements IFActivityGet {
    private ToolbarPadrao toolbarPadrao;
    private HelperPreferecia helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preferencia);

        helper = new HelperPreferecia(this);

        toolbarPadrao = new ToolbarPadrao(this, "Preferências");

        listaListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumido = false;

        int itemClicado = item.getItemId();

        switch (itemClicado) {
            case android.R.id.home:
                finish();
                consumido = true;
                break;
            default:
                consumido = super.onOptionsItemSelected(item);
                break;
        }

        return consumido;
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
        // Falls back to the current time when the stored text can't be parsed, so the picker still
        // has a start value.
        Calendar horarioSincronizacaoAnterior = Calendar.getInstance();
        try {
            horarioSincronizacaoAnterior = UtilData.converterHoraFormatoPtBr(new CTRLDadosLocais(getContexto(), getAtividade()).getHorarioPadraoSincronizacao());
        } catch (ParseException e) {
            Auditoria.registrar("Falha converter data", "Falha converter data activityPreferencia", EnumAuditoria.LOGERRO);
        }

        // Final copy so the listeners below can use it; it keeps the value read here, not any time
        // chosen later.
        final Calendar horarioSincronizacaoAnteriorF = horarioSincronizacaoAnterior;
        final boolean sincronizaAutomaticamenteAnterior = new CTRLDadosLocais(getContexto(), getAtividade()).getSincronizaAutomaticamente();

        // Both fields are read-only; they change only through the NoIP dialog and the time picker.
        helper.getEdtNoIP().setEnabled(false);
        helper.getEdtHorarioSincronizacaoAutomatica().setEnabled(false);

        helper.getEdtHorarioSincronizacaoAutomatica().setText(new CTRLDadosLocais(getContexto(), getAtividade()).getHorarioPadraoSincronizacao());
        // The switch is set before its listener is attached at the next step, so showing the
        // stored state triggers no save or message.
        helper.getBtnSincronizacaoCompletaAuto().setChecked(sincronizaAutomaticamenteAnterior);

        final CTRLNoIP ctrlNoIP = new CTRLNoIP(getAtividade());
        helper.getEdtNoIP().setText(ctrlNoIP.capturarNoIP());

        helper.getBtnEditarNoIP().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DialogNoIP(getAtividade(), getContexto(), new IFEscuta() {
                    @Override
                    public void dado(Object dado) {
                    }

                    @Override
                    public void concluiu(boolean condicao, String msg) {
                        // Reads the NoIP value back from CTRLNoIP whatever condicao reports.
                        helper.getEdtNoIP().setText(ctrlNoIP.capturarNoIP());
                    }
                }).visualizar();
            }
        });

        helper.getBtnSincronizacaoCompletaAuto().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mostrarOpcaoSelecionarHorario();
                } else {
                    helper.getEdtHorarioSincronizacaoAutomatica().setText("");
                    helper.getEdtHorarioSincronizacaoAutomatica().setHint("Inativo");

                    UtilTela.mensagemSemConfirmacao("Sincronização automática inativa!", getContexto());
                    // Keeps the earlier stored time but marks automatic synchronization as off.
                    new CTRLDadosLocais(getContexto(), getAtividade()).setHorarioPadraoSincronizacao(horarioSincronizacaoAnteriorF, false);
                }
            }

            private void mostrarOpcaoSelecionarHorario() {
                TimePickerDialog.OnTimeSetListener listenerOnTime = new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {


                        // Takes today's date and replaces only hour, minute and second. Picking
                        // 14:30 gives today at 14:30:00, with milliseconds left as they were.
                        Date data = Calendar.getInstance().getTime();
                        data.setHours(hourOfDay);
                        data.setMinutes(minute);
                        data.setSeconds(0);


                        Calendar horaSelecionada = Calendar.getInstance();
                        horaSelecionada.setTime(data);

                        // The choice is saved as active immediately, before the field text is
                        // updated.
                        new CTRLDadosLocais(getContexto(), getAtividade()).setHorarioPadraoSincronizacao(horaSelecionada, true);
                        helper.getEdtHorarioSincronizacaoAutomatica().setText(UtilData.converterCalendarHora(horaSelecionada));
                    }

                };
                // The picker opens at the time captured in listaListener, not at any time picked
                // since.
                int horarioAtual = horarioSincronizacaoAnteriorF.getTime().getHours();
                int minutoAtual = horarioSincronizacaoAnteriorF.getTime().getMinutes();

                // true selects the 24-hour view.
                final Dialog dialog = new TimePickerDialog(getContexto(), listenerOnTime, horarioAtual, minutoAtual, true);

                dialog.show();
                // Back or an outside touch cancels the picker, and the handler restores the
                // earlier values.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        UtilTela.mensagemSemConfirmacao("Cancelou", getContexto());
                        new CTRLDadosLocais(getContexto(), getAtividade()).setHorarioPadraoSincronizacao(horarioSincronizacaoAnteriorF, sincronizaAutomaticamenteAnterior);
                        helper.getEdtHorarioSincronizacaoAutomatica().setText(UtilData.converterCalendarHora(horarioSincronizacaoAnteriorF));
                        // If the earlier flag was false, unchecking here fires the switch
                        // listener's off branch, which shows the inactive message and saves the
                        // earlier time as inactive again. If it was true, the switch is already
                        // checked and nothing fires.
                        helper.getBtnSincronizacaoCompletaAuto().setChecked(sincronizaAutomaticamenteAnterior);
                    }
                });
            }
        });
    }

}
