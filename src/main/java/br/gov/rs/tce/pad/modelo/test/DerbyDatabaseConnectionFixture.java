/*
 * Wraps one embedded Derby connection to the directory given at construction. setUp opens it, with
 * auto-commit off, into the public conexao field, and tearDown closes it and shuts Derby down.
 */
package br.gov.rs.tce.pad.modelo.test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DerbyDatabaseConnectionFixture extends Exception {
	
	
	private String dirBD;
	public Connection conexao;

	
	public DerbyDatabaseConnectionFixture(String dir) {
		dirBD = dir;
	}

	private Connection criaConexaoDB(){
		// Stays null if loading the driver or connecting throws; the error is only printed, so
		// setUp can leave conexao null.
		Connection conexao = null;
		try {
			Class<?> c = Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
			c.newInstance();
			
			conexao = DriverManager.getConnection("jdbc:derby:" + dirBD , "PADWEB", "PADWEB") ;
			conexao.setAutoCommit(false);
		 }
		 catch (Exception e) {e.printStackTrace();}
		 
		 return conexao;
	}
	
	private void shutdown() {
        try {
        	conexao.close();
        	conexao = null;
        	
        	DriverManager.getConnection("jdbc:derby:;shutdown=true") ;
        }
        catch (SQLException e) { }
    }
	
	public void setUp(){
		conexao = criaConexaoDB();
	}
	
	public void tearDown(){
		shutdown();
	}
}
