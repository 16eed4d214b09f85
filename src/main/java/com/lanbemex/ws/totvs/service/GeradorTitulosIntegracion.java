/*
 * Generates payable and receivable titles for a date range and queues them through the shared DAO
 * singleton for batch insertion. execute reads a comma-separated company list and, for one store
 * or for every store, calls lancaTitulos for each company. lancaTitulos queues payable titles from
 * expenses, then receivable titles for each payment kind (cash, credit card, debit card, TF,
 * boleto), flushes the batch and marks the source records as sent. Each generator reads
 * puntoventaId, fecInicio and fecFinal from fields, so the store must be set before it is called.
 * Every item that lacks an integration id gets a new one from the DAO.
 */
package com.lanbemex.ws.totvs.service;

import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.totvs.dao.vo.ItemBoleto;
import com.lanbemex.ws.totvs.dao.vo.ItemDespesa;
import com.lanbemex.ws.totvs.dao.vo.ItemFechamento;
import com.lanbemex.ws.totvs.dao.vo.ItemFechamentoDinheiro;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jboss.logging.Logger;

public class GeradorTitulosIntegracion {
	private static Logger log = Logger.getLogger("com.lanbemex.ws");
	private Connection con;
	private Integer puntoventaId; 
	private Date fecInicio;
	private Date fecFinal;
	/**
	 * When true, execute ignores the store given to the constructor and loops over the DAO's store
	 * list.
	 */
	private boolean todosPontosVenda;
	
	/**
	 * Payment-type codes passed to the DAO to select the credit-card and debit-card closing rows.
	 */
	private static final Integer CARTAO_CREDITO = 2;
	private static final Integer CARTAO_DEBITO = 3;
	
	public GeradorTitulosIntegracion(Connection con, Integer puntoventaId, Date fecInicio, 
		Date fecFinal, boolean todosPontosVenda) {
		this.con = con;
		this.puntoventaId = puntoventaId;
		this.fecInicio = fecInicio;
		this.fecFinal = fecFinal;
		this.todosPontosVenda = todosPontosVenda;
	}
	
	private void lancaTitulos(String empresaId) {
		// When the DAO check returns false for this store and company, the integration id is
		// advanced once first. These parses sit outside the try, so a non-numeric company id
		// throws to execute, whose catch ends the whole run.
		if (!DAO.getInstance().verificaSeTemXIdNum(puntoventaId, Integer.parseInt(empresaId)))
			DAO.getInstance().incrementaIdIntegracao(puntoventaId, Integer.parseInt(empresaId));
		
		Integer countTitulos = 0;
		try {  
			// Payables are queued before receivables; the sum counts queued titles, not rows
			// confirmed as written.
			countTitulos += cadastrarTituloAPagar(Integer.parseInt(empresaId));
			countTitulos += cadastrarTituloAReceber(Integer.parseInt(empresaId));
			// The titles are written before the records are marked as sent, so a failed insert
			// also leaves them unmarked.
			try {
				DAO.getInstance().executeBatchInserts();
			} finally {
				DAO.getInstance().initStatements();
			}

			DAO.getInstance().atualizaRegistrosEnviadosContasPagarTotvs(
				fecInicio, fecFinal, Integer.parseInt(empresaId), puntoventaId);
			DAO.getInstance().atualizaRegistrosEnviadosTotvs(fecInicio, 
				fecFinal, puntoventaId, Integer.parseInt(empresaId));					
			
			log.info("Total de títulos gerados: " + countTitulos);
		} catch (Exception e) {
			// An error in one company is logged and swallowed, so the loop in execute goes on with
			// the next company.
			log.error("Erro ao integrar Empresa " + empresaId + " - Ponto de venda " + puntoventaId, e);
			// The titles this company queued before the failure are dropped with the batch, so
			// they are not written while its period stays unmarked.
			DAO.getInstance().initStatements();
		}
	}
	
	public void execute() throws Exception {	
		try {
			DAO.getInstance().setDBConnection(con);
			// Each comma-separated id is trimmed below, so "1, 2" yields "1" and "2".
			String strEmpresas = DAO.getInstance().obterConstante("EMPRESAS_INTEGRACAO");
			
			Date inicio = new Date();
			if (todosPontosVenda) {
				for (Integer pvId : DAO.getInstance().obterListaPuntoVenta()) {
					log.info("Ponto de venda " + pvId);
					// The field is reassigned because the generators take the store from it, not
					// from a parameter.
					puntoventaId = pvId;
					
					// Batches are opened per store and flushed for every company of that store.
					// Opening a batch must come before any generator call.
					DAO.getInstance().initStatements();
					for (String empresaId : strEmpresas.split(",")) {
						lancaTitulos(empresaId.trim());
					}
					// Final flush for the store; lancaTitulos has already flushed and reopened the
					// batch after each company, so this writes only what was queued since.
					DAO.getInstance().executeBatchInserts();						
				}	
			} else {
				DAO.getInstance().initStatements();
				for (String empresaId : strEmpresas.split(",")) {
					lancaTitulos(empresaId.trim());
				}
				DAO.getInstance().executeBatchInserts();				
			}
			
			// hh is the 12-hour clock, so the logged times carry no AM/PM marker.
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
			log.info("Inicio: " + sdf.format(inicio)  +
				" fim: " + sdf.format(new Date()));
		} catch (Exception e) {
			// Any exception, including a null company constant failing at split, is logged here
			// and execute returns normally.
			log.error("", e);
		}		
	}
	
	/**
	 * Queues one R$ receivable per cash closing row with a positive value, uses the sale time for
	 * every date field and strips non-digits from the document and company, so "12.345-6" becomes
	 * "123456".
	 */
	private Integer cadastrarTituloDinheiro(Integer empresaId) throws Exception {
		Integer countTitulos = 0;
		List<ItemFechamentoDinheiro> list = 
			DAO.getInstance()
			.obterFechamentoCaixaTitulosReceberDinheiro(
				puntoventaId, 
				fecInicio, 
				fecFinal, 
				empresaId);
		for (ItemFechamentoDinheiro item : list) {
			// Null, -1 and 0 all mean no integration id yet; the new id is set on the in-memory
			// item that is passed to the write below.
			if ((item.getIndintegracion() == null) || 
				(item.getIndintegracion() == -1) || 
				(item.getIndintegracion() == 0))
				item.setIndintegracion(
					DAO.getInstance().incrementaIdIntegracao(
						item.getPuntoventaId(), empresaId));
			
			// Rows of zero or negative value are skipped, but they have already been given a new
			// integration id above.
			if (item.getValor().compareTo(BigDecimal.ZERO) <= 0) {
				continue;
			}
						
			DAO.getInstance().gravaTituloReceber(
				item.getPuntoventaId(), 
				item.getNumdocpuntoventa().replaceAll("[^0-9]", ""), 
				"", 
				item.getFechorventa(), 
				item.getEmpresa().replaceAll("[^0-9]", ""), 
				0, 
				0, 
				"", 
				"1", 
				"R$", 
				item.getValor().floatValue(), 
				item.getFechorventa(), 
				item.getFechorventa(), 
				item.getFechorventa(), 
				item.getNumpuntoventa(), 
				0, 
				item.getFechorventa(), 
				"",
				item.getIndintegracion(), 
				"", 0, 0, 
				"", "", "", 
				fecInicio);
			countTitulos++;
		}
		return countTitulos;
	}
	
	/**
	 * Queues credit-card receivables; the first due date is the sale time plus 30 days, and a sale
	 * with instalments is split into one title per instalment.
	 */
	private Integer cadastrarTituloCC(Integer empresaId) {
		Integer countTitulos = 0;
		
		// Cartao de Crédito
		List<ItemFechamento> listCC = 
			DAO.getInstance()
			.obterFechamentoCaixaTitulosReceber(
				puntoventaId, 
				fecInicio, 
				fecFinal, 
				CARTAO_CREDITO, 
				empresaId);
		for (ItemFechamento item : listCC) {
		
			if ((item.getIndintegracion() == null) || 
				(item.getIndintegracion() == -1) || 
				(item.getIndintegracion() == 0))
				item.setIndintegracion(
					DAO.getInstance().incrementaIdIntegracao(item.getPuntoventaId(), empresaId));
			Calendar c = Calendar.getInstance();
			c.setTime(item.getFechorventa());
			
			c.add(Calendar.DATE, 30);
			// Example: a value of 100.00 in 3 instalments gives 33.33333 each under DECIMAL32's
			// seven significant digits, numbered "1" to "3" and due at sale plus 30, 60 and 90
			// days. An instalment count that is null, 0 or 1 takes the single-title branch.
			if (item.getParcelas() != null && item.getParcelas() > 1) {
				BigDecimal valor = 
					item.getValor().divide(
						BigDecimal.valueOf(item.getParcelas()), MathContext.DECIMAL32);
				for (int i=0; i < item.getParcelas(); i++) { 		
					// The second argument is chosen by whether the card type contains HIPERCARD,
					// ignoring case.
					DAO.getInstance().gravaTituloReceber(
						item.getPuntoventaId(), 
						item.getTipotarjeta().toUpperCase().contains("HIPERCARD") ? 
							"01425787000104" : "01027058000191", 
						item.getDoctef() != null ? item.getDoctef() : "", 
						item.getFechorventa(), 
						item.getEmpresa().replaceAll("[^0-9]", ""), 
						0, 
						0, 
						item.getNsutef() != null ? item.getNsutef() : "", 
						Integer.toString(i+1), 
						"CC", 
						valor.floatValue(),
						c.getTime(), 
						c.getTime(), 
						c.getTime(), 
						item.getNumpuntoventa(), 
						0, 
						item.getFechorventa(), 
						item.getXidfolio().toString(), 
						item.getIndintegracion(), 
						item.getXlinest().toString(), 0, 0, "", "", 
						item.getTipotarjeta().toUpperCase() + "_PARCELADO", 
						fecInicio);
					
					// Each later instalment falls due 30 days after the one before it.
					c.add(Calendar.DATE, 30);
					countTitulos++;
				}
			} else {
				DAO.getInstance().gravaTituloReceber(
					item.getPuntoventaId(), 
					item.getTipotarjeta() != null ? item.getTipotarjeta().toUpperCase().contains("HIPERCARD") ? 
						"01425787000104" : "01027058000191" : "", 
					item.getDoctef() != null ? item.getDoctef() : "", 
					item.getFechorventa(), 
					item.getEmpresa().replaceAll("[^0-9]", ""), 
					0, 
					0,
					item.getNsutef() != null ? item.getNsutef() : "", 
					"1", 
					"CC", 
					(item.getValor() != null ? item.getValor().floatValue() : 0),
					c.getTime(), 
					c.getTime(), 
					c.getTime(), 
					item.getNumpuntoventa(), 
					0, 
					item.getFechorventa(), 
					item.getXidfolio().toString(), 
					item.getIndintegracion(), 
					item.getXlinest().toString(), 0, 0, "", "", 
					item.getTipotarjeta(), 
					fecInicio);

				countTitulos++;
			}
		}
		return countTitulos;
	}
	
	/**
	 * Debit-card sales become single titles due one day after the sale time, so a sale on day 10
	 * falls due on day 11.
	 */
	private Integer cadastrarTituloCD(Integer empresaId) {
		Integer countTitulos = 0;
	
		// Cartao de Débito
		List<ItemFechamento> listCD = 
			DAO.getInstance()
			.obterFechamentoCaixaTitulosReceber(
				puntoventaId, 
				fecInicio, 
				fecFinal, 
				CARTAO_DEBITO, 
				empresaId);
		for (ItemFechamento item : listCD) {
			if ((item.getIndintegracion() == null) || 
				(item.getIndintegracion() == -1) || 
				(item.getIndintegracion() == 0))
				item.setIndintegracion(
					DAO.getInstance().incrementaIdIntegracao(item.getPuntoventaId(), empresaId));
			Calendar c = Calendar.getInstance();
			c.setTime(item.getFechorventa());
			
			c.add(Calendar.DATE, 1);
			DAO.getInstance().gravaTituloReceber(
				item.getPuntoventaId(), 
				item.getTipotarjeta() != null ? item.getTipotarjeta().toUpperCase().contains("HIPERCARD") ? 
					"01425787000104" : "01027058000191" : "", 
				item.getDoctef() != null ? item.getDoctef() : "", 
				item.getFechorventa(), 
				item.getEmpresa().replaceAll("[^0-9]", ""), 
				0, 
				0, 
				item.getNsutef() != null ? item.getNsutef() : "", 
				"1", 
				"CD", 
				item.getValor().floatValue(), 
				c.getTime(), 
				c.getTime(), 
				c.getTime(), 
				item.getNumpuntoventa(), 
				0, 
				item.getFechorventa(),
				item.getXidfolio().toString(), 
				item.getIndintegracion(), 
				item.getXlinest().toString(), 0, 0, "", "", 
				item.getTipotarjeta(), 
				fecInicio);
			countTitulos++;
		}
		
		return countTitulos;
	}

	/**
	 * TF closing rows become single TF titles dated at the sale time; unlike the cash path, no
	 * value filter is applied.
	 */
	private Integer cadastrarTituloTF(Integer empresaId) {
		Integer countTitulos = 0;

		List<ItemFechamentoDinheiro> listTF = 
			DAO.getInstance().obterFechamentoCaixaTitulosReceberTF(
				puntoventaId, fecInicio, fecFinal, empresaId);
		for (ItemFechamentoDinheiro item : listTF) {
			if ((item.getIndintegracion() == null) || 
				(item.getIndintegracion() == -1) || 
				(item.getIndintegracion() == 0))
				item.setIndintegracion(
					DAO.getInstance().incrementaIdIntegracao(item.getPuntoventaId(), empresaId));

			DAO.getInstance().gravaTituloReceber(
				item.getPuntoventaId(), 
				item.getNumdocpuntoventa().replaceAll("[^0-9]", ""), 
				"", 
				item.getFechorventa(), 
				item.getEmpresa().replaceAll("[^0-9]", ""), 
				0, 
				0, 
				"", 
				"1", 
				"TF", 
				item.getValor().floatValue(), 
				item.getFechorventa(), 
				item.getFechorventa(), 
				item.getFechorventa(), 
				item.getNumpuntoventa(), 
				0, 
				item.getFechorventa(), 
				"",
				item.getIndintegracion(), 
				"", 0, 0, "", "", "", 
				fecInicio);
			countTitulos++;
		}

		return countTitulos;
	}
	
	/**
	 * Boletos are queried by the day after fecFinal, and that date is also passed as the last
	 * write argument in place of fecInicio. Each title uses the boleto's document date, due date,
	 * charged value and nossonumero.
	 */
	private Integer cadastrarTituloBoleto(Integer empresaId) throws Exception {
		Integer countTitulos = 0;
		//Recupera a data de libração
		Calendar c = Calendar.getInstance();
		c.setTime(fecFinal);
		c.add(Calendar.DATE, 1);
		List<ItemBoleto> listBoletos = 
			DAO.getInstance().obterBoletosTitulosReceber(
				c.getTime(), puntoventaId, empresaId);
		for (ItemBoleto item : listBoletos) {
			if ((item.getIndintegracion() == null) || 
				(item.getIndintegracion() == -1) || 
				(item.getIndintegracion() == 0))
				item.setIndintegracion(
					DAO.getInstance().incrementaIdIntegracao(item.getPuntoventaId(), 
					empresaId));	
			
			DAO.getInstance().gravaTituloReceber(
				item.getPuntoventaId(), 
				item.getNumdocpuntoventa().replaceAll("[^0-9]", ""), 
				"", 
				item.getFecdocumento(), 
				item.getCnpj().replaceAll("[^0-9]", ""), 
				0, 
				0, 
				"", 
				"1", 
				"BOL", 
				item.getValorcobrado().floatValue(), 
				item.getFecvencimento(), 
				item.getFecvencimento(), 
				item.getFecvencimento(), 
				item.getNumpuntoventa(), 
				0, 
				item.getFecdocumento(),
				"", 
				item.getIndintegracion(), 
				"", 0, 0, item.getNossonumero(), "", "", 
				c.getTime());
			countTitulos++;
			DAO.getInstance().incrementaIdIntegracao(item.getPuntoventaId(), 
				empresaId);
		}
		return countTitulos;
	}
	
	/**
	 * The connection is set again because this method is public and may be called without execute.
	 * The five payment kinds are queued in a fixed order and their counts summed.
	 */
	public Integer cadastrarTituloAReceber(Integer empresaId) throws Exception {
		Integer countTitulos = 0;
		DAO.getInstance().setDBConnection(con);
		
		//Dinheiro
		countTitulos += cadastrarTituloDinheiro(empresaId);
		
		//CC
		countTitulos += cadastrarTituloCC(empresaId);
		
		//CD
		countTitulos += cadastrarTituloCD(empresaId);
		
		//TF
		countTitulos += cadastrarTituloTF(empresaId);
		
		//Boleto
		countTitulos += cadastrarTituloBoleto(empresaId);
		
		return countTitulos;
	}

	/**
	 * Queues one NF payable with origin SVP for each expense, and uses the expense time for every
	 * date field.
	 */
	private Integer cadastrarTituloAPagar(Integer empresaId) throws Exception {		
		List<ItemDespesa> listPagar = 
			DAO.getInstance().obterDespesasTitulosPagar(
				fecInicio, 
				fecFinal, 
				puntoventaId, 
				empresaId);
		Integer countTitulos = 0;
		for (ItemDespesa item : listPagar) {
			if ((item.getIndintegracion() == null) || 
				(item.getIndintegracion() == -1) || 
				(item.getIndintegracion() == 0)) {
				item.setIndintegracion(
					DAO.getInstance().incrementaIdIntegracao(
						item.getPuntoventaId(), empresaId));	
			}
			// A document number is drawn from the DAO sequence for each item, keyed by the item's
			// own company id rather than by the empresaId argument.
			Integer numdoc = 
				DAO.getInstance().getNumdocSequence(item.getEmpresaId());
			DAO.getInstance().gravaTituloPagar(
				item.getPuntoventaId(), 
				0, 
				"", 
				"", 
				item.getFornecedor(), 
				0, 
				item.getContacontabil(), 
				0, 
				"", 
				0, 
				item.getFechorvta(), 
				item.getEmpresa(), 
				item.getObservacao(), 
				0, 
				0, 
				0, 
				"", 
				0, 
				1, 
				0, 
				item.getNatureza(), 
				"", 
				0, 
				0, 
				"NF", 
				0,
				0, 
				item.getValor().floatValue(), 
				item.getFechorvta(), 
				item.getFechorvta(), 
				item.getFechorvta(), 
				item.getIndintegracion(), 
				numdoc.toString(), 
				"SVP", 
				fecInicio);

				countTitulos++;
		}
		return countTitulos;
	}

}
