/*
 * Sends and receives single serialized objects over a socket, and shuts the socket down. Each send
 * wraps the socket in a new ObjectOutputStream and each receive in a new ObjectInputStream, so the
 * two ends exchange one object per stream header. Receiving accepts only classes whose names start
 * with one of a fixed list of package prefixes. All public methods are synchronized on the
 * instance, so one shared instance runs one transfer at a time, even across different sockets.
 */
package Modelo.Sincronizacao.Conexao;

import Modelo.Exception.ConexaoSocketException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.net.Socket;

public class CTRLControlePacote implements Serializable
{
   private final int BUFFER = 2048;
   /** Packages whose classes may be read from the socket: the model's own and the JDK types they hold. */
   private static final String[] PACOTES_PERMITIDOS = {"Modelo.", "Util.", "java.lang.", "java.util.", "java.math."};
   
   public synchronized Object receberObjeto(Socket socketCliente) throws ConexaoSocketException,IOException, ClassNotFoundException 
   {
      if(!socketValido(socketCliente)) throw new ConexaoSocketException("Socket está inválido ou está fechado");
      
      // No buffer on the reading side: one would read ahead into the next object sent.
      ObjectInputStream ois = new ObjectInputStream(socketCliente.getInputStream()) {
         @Override
         protected Class<?> resolveClass(ObjectStreamClass classe) throws IOException, ClassNotFoundException {
            // Arrays are checked by their element type; primitive arrays ("[B") leave one letter.
            String nome = classe.getName().replaceAll("^\\[+L?|;$", "");
            boolean permitida = nome.length() == 1;
            for (String pacote : PACOTES_PERMITIDOS)
               permitida |= nome.startsWith(pacote);
            if (!permitida) throw new InvalidClassException(classe.getName(), "Classe não permitida no pacote recebido");
            // The default lookup loads the class only after the check, so a rejected name is never
            // resolved.
            return super.resolveClass(classe);
         }
      };
      return ois.readObject();
   }

   public synchronized void enviarObjeto(Object objeto, Socket socketCliente) throws ConexaoSocketException,IOException
   {
      if(!socketValido(socketCliente)) throw new ConexaoSocketException("Socket está inválido ou está fechado");
      
      // A fresh stream writes a new header on each call, and that header is what the new
      // ObjectInputStream in receberObjeto reads first.
      ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(socketCliente.getOutputStream(), BUFFER));
      oos.writeObject(objeto);
      // Without the flush the object could stay in the buffer, and the peer's readObject would
      // keep waiting.
      oos.flush();
   }
   
   public synchronized void encerrarConexao(Socket socket) throws ConexaoSocketException
   {
      try 
      {
         socket.shutdownInput();
         socket.shutdownOutput();
         socket.close();
      } 
      catch (Exception ex) 
      {
         // Any failure while shutting down or closing is rethrown as ConexaoSocketException,
         // carrying only the original message.
         throw new ConexaoSocketException("Falha ao enviar pacote: "+ ex.getMessage());  
      }
   }  
   
   private synchronized boolean socketValido(Socket socketCliente)
   {
      boolean resultado = false;

      if(socketCliente != null)
      {
         if(socketCliente.isConnected())
         {
            resultado = true;
         }
      }
      
      return resultado;
   }
}
