/*
 * Hands stores out to a fixed pool of integration threads. execute starts up to
 * MAX_THREADS_INTEGRACAO ThreadEnvioIntegracion instances and registers itself as their observer.
 * Each thread gets the next store from the DAO list, plus the same send flags and date range. When
 * update is called with a thread, it gives that thread the next remaining store, or null once the
 * list is empty. Both methods are synchronized on this instance, so removals from the shared list
 * never interleave.
 */
package com.lanbemex.ws.totvs.service;

import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.utileria.Observer;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jboss.logging.Logger;

public class GerenciadorEnvioTitulosWS implements Observer {
	private static Logger log = Logger.getLogger("com.lanbemex.ws");
	private List<Integer> puntosventa = new ArrayList<Integer>();
	private Connection con;
	
	private Boolean enviaDinheiro;
	private Boolean enviaCC;
	private Boolean enviaCD;
	private Boolean enviaTF;
	private Boolean enviaBOL;
	
	private Boolean simulacao;
	private Date dataInicio;
	private Date dataFinal;
	
	public GerenciadorEnvioTitulosWS(Connection con, Boolean enviaDinheiro,
		Boolean enviaCC, Boolean enviaCD, Boolean enviaTF, Boolean enviaBOL,
		Boolean simulacao, Date dataInicio, Date dataFinal) {
		this.con = con;
		this.enviaBOL = enviaBOL;
		this.enviaCC = enviaCC;
		this.enviaCD = enviaCD;
		this.enviaDinheiro = enviaDinheiro;
		this.enviaTF = enviaTF;
		
		this.simulacao = simulacao;
		this.dataInicio = dataInicio;
		this.dataFinal = dataFinal;
	}
	
	public synchronized void execute() {
		try {
			DAO.getInstance().setDBConnection(con);
			Integer maxthreads = Integer.parseInt(DAO.getInstance().obterConstante("MAX_THREADS_INTEGRACAO"));
			puntosventa = DAO.getInstance().obterListaPuntoVentaTituloIntegracion();
			
			// With fewer stores than maxthreads, the extra iterations start nothing; a non-numeric
			// constant throws before the loop and is only logged.
			for (int i=0; i < maxthreads; i++) {
				if (puntosventa.size() > 0) {
					ThreadEnvioIntegracion t = new ThreadEnvioIntegracion();
					t.setPuntoventaId(puntosventa.remove(0));
					t.addObserver(this);
					
					t.setEnviaBOL(enviaBOL);
					t.setEnviaCC(enviaCC);
					t.setEnviaCD(enviaCD);
					t.setEnviaDinheiro(enviaDinheiro);
					t.setEnviaTF(enviaTF);
					t.setSimulacao(simulacao);
					t.setDataInicio(dataInicio);
					t.setDataFinal(dataFinal);
					
					t.start();
				}
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}

	@Override
	public synchronized void update(Object obj) {
		((ThreadEnvioIntegracion)obj).setPuntoventaId(
			puntosventa.size() > 0 ? puntosventa.remove(0) : null);
	}
}
