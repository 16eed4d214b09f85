/*
 * Sends the receivable and payable titles of one point of sale to two title services, over and
 * over, and records which ones were accepted. Each pass reloads the titles for the date range from
 * the DAO. Titles with tipo "R" go to the receivable service, unless their payment code in campo9
 * is switched off, and every other title goes to the payable service. Each title the service
 * accepts is stamped in memory. Unless simulacao is false, nothing is sent and the database is not
 * updated. Otherwise both batches are sent and the stamped ids are written back. Observers are
 * notified after every pass.
 */
package com.lanbemex.ws.totvs.service;

import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.totvs.dao.vo.ItemTitulo;
import com.lanbemex.ws.totvs.titulospagar.TitulosPagarService;
import com.lanbemex.ws.totvs.titulospagar.TitulosPagarServiceFactory;
import com.lanbemex.ws.totvs.titulosreceber.TitulosReceberService;
import com.lanbemex.ws.totvs.titulosreceber.TitulosReceberServiceFactory;
import com.lanbemex.ws.utileria.Observer;
import com.lanbemex.ws.utileria.Subject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jboss.logging.Logger;

public class ThreadEnvioIntegracion extends Thread implements Subject{
	/**
	 * Also the loop condition: passes repeat for as long as this is non-null, so the thread stops
	 * only when it is set to null or an exception reaches the outer catch.
	 */
	private Integer puntoventaId;
	private List<ItemTitulo> titulos;
	private static Logger log = Logger.getLogger("com.lanbemex.ws");
	
	/**
	 * Unboxed only when a receivable title with the matching code appears. A null flag then throws
	 * NullPointerException outside the per-title try, which ends the thread.
	 */
	private Boolean enviaDinheiro;
	private Boolean enviaCC;
	private Boolean enviaCD;
	private Boolean enviaTF;
	private Boolean enviaBOL;
	/**
	 * Defaults to true, so by default no batch is sent and no integration date is saved.
	 */
	private Boolean simulacao = true;
	
	private Date dataInicio;
	private Date dataFinal;
	
	private TitulosReceberService titulosReceberService; 
	private TitulosPagarService titulosPagarService;
	
	private List<Observer> observers = new ArrayList<Observer>();

	@Override
	public void run() {
		// Created when run starts, so each thread gets its own services and their batches are not
		// shared.
		titulosReceberService = TitulosReceberServiceFactory.createService();
		titulosPagarService = TitulosPagarServiceFactory.createService();
		
		log.info("thread do ponto de venda " + puntoventaId);
		
		try {
			do{
				// Replaces the list on each pass, so in-memory stamps from the previous pass are
				// discarded.
				titulos = DAO.getInstance().getTitulos(this.puntoventaId, this.dataInicio, this.dataFinal);
				// One timestamp is shared by every title stamped in this pass.
				Date fecIntegracion = new Date();
				for (ItemTitulo titulo : titulos) {
					if (titulo.getTipo().equals("R")) {
						// Skips a receivable title whose code is switched off. A code outside
						// these five is always sent.
						if((titulo.getCampo9().equals("R$") && !enviaDinheiro)
								|| (titulo.getCampo9().equals("CC") && !enviaCC)
								|| (titulo.getCampo9().equals("CD") && !enviaCD)
								|| (titulo.getCampo9().equals("TF") && !enviaTF)
								|| (titulo.getCampo9().equals("BOL") && !enviaBOL)){
							continue;
						}
						try {
							// campo1 and campo4 are reduced to digits, e.g. "12.345.678/0001-90"
							// becomes "12345678000190".
							titulosReceberService.addTitulo(
									titulo.getCampo1().replaceAll("[^0-9]", ""),
									titulo.getCampo2(),
									titulo.getCampo3(), 
									titulo.getCampo4().replaceAll("[^0-9]", ""), 
									titulo.getCampo5(), 
									titulo.getCampo6(), 
									titulo.getCampo7(), 
									titulo.getCampo8(), 
									titulo.getCampo9(), 
									titulo.getCampo10(), 
									titulo.getCampo11(), 
									titulo.getCampo12(), 
									titulo.getCampo13(), 
									titulo.getCampo14(), 
									titulo.getCampo15(), 
									titulo.getCampo16(), 
									titulo.getCampo17(), 
									titulo.getCampo18(), 
									titulo.getCampo19(), 
									titulo.getCampo20(), 
									titulo.getCampo21(), 
									titulo.getCampo22(), 
									titulo.getCampo23(), 
									titulo.getCampo24());
							// Stamped only after addTitulo returns. A title that failed keeps a
							// null date and is left out of atualizarFecIntegracion.
							titulo.setFecintegracion(fecIntegracion);
						} catch (Exception e) {
							// A failed title is logged and the loop goes on to the next one.
							log.error("Erro ao enviar t\u00edtulo a receber " + this.puntoventaId);
							log.error("", e);
						}
					}else{
						try {
							// Payable titles carry 33 fields; here campo4 and campo11 are stripped
							// to digits.
							titulosPagarService.addTitulo(
									titulo.getCampo1(),
									titulo.getCampo2(),
									titulo.getCampo3(),
									titulo.getCampo4().replaceAll("[^0-9]", ""),
									titulo.getCampo5(),
									titulo.getCampo6(),
									titulo.getCampo7(),
									titulo.getCampo8(),
									titulo.getCampo9(),
									titulo.getCampo10(),
									titulo.getCampo11().replaceAll("[^0-9]", ""),
									titulo.getCampo12(),
									titulo.getCampo13(),
									titulo.getCampo14(),
									titulo.getCampo15(),
									titulo.getCampo16(),
									titulo.getCampo17(),
									titulo.getCampo18(),
									titulo.getCampo19(),
									titulo.getCampo20(),
									titulo.getCampo21(),
									titulo.getCampo22(),
									titulo.getCampo23(),
									titulo.getCampo24(),
									titulo.getCampo25(),
									titulo.getCampo26(),
									titulo.getCampo27(),
									titulo.getCampo28(),
									titulo.getCampo29(),
									titulo.getCampo30(),
									titulo.getCampo31(),
									titulo.getCampo32(),
									titulo.getCampo33());
							titulo.setFecintegracion(fecIntegracion);
						} catch (Exception e) {
							log.error("Erro ao enviar t\u00edtulo a pagar " + this.puntoventaId);
							log.error("", e);
						}
					}
				}
				if(!simulacao){
					try {
						// Payable titles are sent first. If this throws, the receivable send and
						// the database update are both skipped.
						titulosPagarService.enviar();
						try {
							titulosReceberService.enviar();
						} catch (Exception e) {
							log.error("", e);
							// Receivable titles were not sent, so they are left unstamped.
							for (ItemTitulo titulo : titulos) {
								if (titulo.getTipo().equals("R")) {
									titulo.setFecintegracion(null);
								}
							}
						}
						// Runs only if the payable enviar succeeds; if the receivable enviar throws,
						// only payable ids are stamped.
						atualizarFecIntegracion();
					} catch (Exception e) {
						log.error("", e);
					}
				}
				// Runs on every pass, including simulation passes and passes where sending failed.
				notifyObservers();
			}while(this.puntoventaId != null);
		} catch (Exception e) {
			log.error("", e);
		}
		
		
	}
	
	/**
	 * Joins the ids of stamped titles with commas and saves them with the current time, not with
	 * the pass timestamp. For example, ids 5 and 9 give "5,9,", which is trimmed to "5,9". With no
	 * stamped titles the DAO is not called.
	 */
	private void atualizarFecIntegracion(){
		String ids = "";
		for(ItemTitulo titulo : titulos){
			if(titulo.getFecintegracion()!=null){
				ids +=  titulo.getTitulointegracaoId() + ",";
			}
		}
		
		if(!ids.isEmpty()){
			ids = ids.substring(0, ids.lastIndexOf(","));
			DAO.getInstance().atualizaFecIntegracion(ids, new Date());
		}
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	@Override
	public void addObserver(Observer obs) {
		this.observers.add(obs);
	}

	@Override
	public void delObserver(Observer obs) {
		this.observers.remove(obs);
	}

	@Override
	public void notifyObservers() {
		for (Observer obs : this.observers) {
			// Each observer receives this thread, so it can read the point of sale and settings
			// through the getters.
			obs.update(this);
		}
	}

	public Boolean getEnviaDinheiro() {
		return enviaDinheiro;
	}

	public void setEnviaDinheiro(Boolean enviaDinheiro) {
		this.enviaDinheiro = enviaDinheiro;
	}

	public Boolean getEnviaCC() {
		return enviaCC;
	}

	public void setEnviaCC(Boolean enviaCC) {
		this.enviaCC = enviaCC;
	}

	public Boolean getEnviaCD() {
		return enviaCD;
	}

	public void setEnviaCD(Boolean enviaCD) {
		this.enviaCD = enviaCD;
	}

	public Boolean getEnviaTF() {
		return enviaTF;
	}

	public void setEnviaTF(Boolean enviaTF) {
		this.enviaTF = enviaTF;
	}

	public Boolean getEnviaBOL() {
		return enviaBOL;
	}

	public void setEnviaBOL(Boolean enviaBOL) {
		this.enviaBOL = enviaBOL;
	}

	public Boolean getSimulacao() {
		return simulacao;
	}

	public void setSimulacao(Boolean simulacao) {
		this.simulacao = simulacao;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

}
