package br.com.obvitec.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import br.com.obvitec.controladora.IFEscuta;
import br.com.obvitec.modelo.Auditoria;
import br.com.obvitec.modelo.EnumAuditoria;

import java.io.File;

/**
 * Opens a generated file in an external app chosen by the file's MIME type.
 */
public class UtilArquivo {

    /*Atributos*/
    private Context contexto;
    private File arquivo;
    private TipoArquivo tipoArquivo;

    /*Construtor*/
    public UtilArquivo(Context contexto, File arquivo, TipoArquivo tipoArquivo) {
        this.contexto = contexto;
        this.arquivo = arquivo;
        this.tipoArquivo = tipoArquivo;
    }

    /**
     * Método que retorna o diretório padrão para salvar arquivos.
     *
     * @return Diretório "VendaMovel" no armazenamento externo
     */
    public static File getDiretorioPadrao() {
        File diretorio = new File(Environment.getExternalStorageDirectory() + "/VendaMovel");
        // mkdir returns true only when it creates the folder, so the log entry is written only
        // then. An existing folder or a failed creation logs nothing, and the File is returned
        // either way.
        if (diretorio.mkdir()) {
            Auditoria.registrar("Pasta criada ou existe", "Pasta salvar arquivo criada", EnumAuditoria.LOG);
        }
        return diretorio;


    }

    /**
     * Pergunta ao usuário se deseja abrir o arquivo e, se sim, abre-o.
     */
    public void abrirArquivo() {

        UtilTela.mensagemSimOuNao("Abrir PDF gerado", "Deseja abrir o arquivo gerado?", contexto, new IFEscuta() {
            @Override
            public void dado(Object dado) {

            }

            @Override
            public void concluiu(boolean sucesso, String mensagem) {

                // Only a true answer from the yes/no dialog opens the file; otherwise nothing
                // happens.
                if (sucesso) {

                    //Pega a representação do arquivo
                    Uri path = Uri.fromFile(arquivo);
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    //Configura a intent para especificar o arquivo
                    // e a aplicação que deve visualizar o arquivo
                    intent.setDataAndType(path, tipoArquivo.getDescricao());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    //Abre o arquivo em outra intent
                    try {
                        // With no app for this MIME type, startActivity throws
                        // ActivityNotFoundException, which is shown as a toast instead of
                        // crashing.
                        contexto.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(contexto, "Não existe este arquivo para visualisar em PDF",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

}
