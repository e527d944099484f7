/*
 * Sends a form field and a zip file through EnviaArquivosHttp to a throwaway server on localhost.
 * criaServidor binds a ServerSocket and starts a thread that accepts one connection.
 * RecebeConexaoCliente then copies whatever arrives into a temporary file and answers with a bare
 * 404 status line. The test thread posts the request and joins the server thread before closing
 * the socket, and both threads share the server field and the port.
 */
package br.gov.rs.tce.pad.util.test;

import br.gov.rs.tce.pad.util.EnviaArquivosHttp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import junit.framework.Assert;
import junit.framework.TestCase;

public class EnviaArquivosHttpTest extends TestCase {

	ServerSocket server;
	
	/**
	 * The first port tried. criaServidor increments it after each failed bind, so it ends up
	 * holding the port actually bound.
	 */
	int SERVER_PORT = 15100;
	
	public EnviaArquivosHttpTest(String sTestName) {
		super(sTestName);
	}

	public void testenviaArquivos() {
		
		// The server must be listening before the client connects, so it is started first.
		Thread th = criaServidor();
		
		try {
			EnviaArquivosHttp enviaHttp = new EnviaArquivosHttp(new URL("http://localhost:" + SERVER_PORT));
			enviaHttp.adicionaCampoComValor("titulo", "abc");
			enviaHttp.adicionaArquivo(EnviaArquivosHttp.criaIdentificadorArquivo("arquivo1", new File("src/test/resources/br/gov/rs/tce/pad/util/test/teste.zip")));
			enviaHttp.enviaArquivos();
		} catch (IOException e) {
			fail(e.getMessage());
		}

		try {
			// Waits until the handler has replied and closed the server socket; an interrupt just
			// ends the wait.
			th.join();
		} catch (InterruptedException e) {
		}
		
		fechaServidor();
		
	}
	
	private void fechaServidor() {
		try {
			server.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void testenviaArquivos1() {
		
	}

	public void testabreConexao() {
		try {
			EnviaArquivosHttp.abreConexaoHttp(new URL("http://localhost:" + SERVER_PORT));
			
		} catch (MalformedURLException e) {
			fail(e.getMessage());
		} catch (IOException e) {
			fail(e.getMessage());
		}
	}

	public void testanalisaResponse() {
		
	}

	public void testenviaInicioMultipartFormData() {
		
	}

	public void testenviaFinalMultipartFormData() {
		
	}

	public void testadicionaCampoFormulario() {
		
	}

	public void testadicinaArquivoBinario() {
		
	}

	public void testgeraBoudaryString() {
		
	}

	private Thread criaServidor(){
		boolean servidorCriado = false;
		Thread th = null;
		
		// Tries successive ports until one binds, since a port already in use makes the
		// constructor throw IOException.
		while (!servidorCriado) {
			try {
				server = new ServerSocket(SERVER_PORT);
				servidorCriado = true;
				System.out.println("Servidor aberto em: localhost:" + server.getLocalPort());
				
				th = new Thread(new Runnable() {
					public void run() {
						try {
					        Socket sktCliente = server.accept();
					        
					        new RecebeConexaoCliente(sktCliente);
					        
					        server.close();
						} catch (Exception e) {
							Assert.fail("Erro ao tratar conexao do cliente. " + e.getMessage());
						}
					}
				});
				th.start();
				
			} catch (IOException ex) {
				SERVER_PORT++;
			}
		}
		
		return th;
	}

	@Override
	protected void setUp() throws Exception {
	}

	@Override
	protected void tearDown() throws Exception {
	}

	class RecebeConexaoCliente {
	    public RecebeConexaoCliente(Socket skt) throws IOException {
	      DataInputStream is = new DataInputStream(skt.getInputStream());
	      DataOutputStream os = new DataOutputStream(new FileOutputStream(File.createTempFile("http-test", ".zip")));
	      
	      int numBytesToRead = 2048;
	      
	      // With num counting 2, 1, 0, the outer loop runs three times, each time draining what is
	      // available and then sleeping one second. Reading therefore stops after about three
	      // seconds of polling, not at end of stream.
	      int num = 2;
	      
	      while (num >= 0) {
	    	  
	    	  int availableBytesToRead = is.available();
	    	  System.out.println("1");
	    	  
	    	  while ((availableBytesToRead = is.available()) > 0) {
	    		  System.out.println("2");
	    		  // The buffer holds the smaller of the available count and 2048: for example,
	    		  // 5000 available gives 2048 and 300 gives 300.
	    		  byte bufferBytesRead [] = availableBytesToRead >= numBytesToRead ? new byte[numBytesToRead] : new byte[availableBytesToRead];
	    		  int numberOfBytesRead = is.read(bufferBytesRead);
	    		  if (numberOfBytesRead == -1) {
	    			  break; // unexpected here
	    		  }
	    		  
    			  os.write(bufferBytesRead);
	    		  
	    		  System.out.println("bufferBytesRead: " + bufferBytesRead);
	    	  }
	    	  
	    	  try {
				Thread.sleep(1000l);
				num--;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	    	  
	      }
	      

	      os.flush();
	      os.close();
	      
	      OutputStream sktOut = skt.getOutputStream();
	      // The reply is sent only after reading stops, and its status is the same whatever was
	      // received.
	      sktOut.write("HTTP/1.0 404 NOT FOUND\r\n\r\n".getBytes());
	      sktOut.flush();
	      
	      System.out.println("Cliente desconectou: " + skt.getInetAddress());
	      
	    }
	}

}
