/*
 * Loads rows for a coupon discount report. Each CAMPANHACUPOMSORTEADO record is joined to its
 * BOLETOSORTEADO ticket and point of sale on the entrega side, and to its BOLETOCUPOM ticket and
 * point of sale on the resgate side. The rows are filtered by one date range per side and
 * optionally by company and point of sale. initDados binds the named parameters, maps each row to
 * a RelatorioDescontoPorCupomBean, and passes a non-empty list to JasperReports through
 * setLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioDescontoCupom extends Relatorio{

	private List<RelatorioDescontoPorCupomBean> lsDadosRelatorioDescontoPorCupom;
	
	/**
	 * Exceptions from creating or registering the data source are not caught here, so they reach
	 * the caller.
	 */
	public RelatorioDescontoCupom(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this){
			@Override
			public void initDados() throws Exception {
				
				lsDadosRelatorioDescontoPorCupom = new ArrayList<RelatorioDescontoPorCupomBean>();
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				String sql = getSql();
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset=null;
				// All four date parameters must be java.util.Date values. Each start is
				// normalized, and each end becomes the day after its normalized value, to match
				// the query's >= start and < end bounds.
				Date dataInicial = new Date(DateUtil.normalizarToFecha((java.util.Date) parametros.get("DATA_INICIAL")).getTime());
				Date dataFinal = diaSeguinte((java.util.Date) parametros.get("DATA_FINAL"));
				Date dateResgateInicial = new Date(DateUtil.normalizarToFecha((java.util.Date) parametros.get("DATA_RESGATEINICIAL")).getTime());
				Date dateResgateFinal = diaSeguinte((java.util.Date) parametros.get("DATA_RESGATEFINAL"));
				
				stmt.setDate("DATA_INICIAL", dataInicial);
				stmt.setDate("DATA_FINAL", dataFinal);
				stmt.setDate("DATA_RESGATEINICIAL", dateResgateInicial);
				stmt.setDate("DATA_RESGATEFINAL", dateResgateFinal);
				
				// EMPRESA_ID and PUNTOVENTA_ID must be Integer when present; binding SQL NULL
				// instead makes the query's COALESCE compare the column with itself, which turns
				// that filter off.
				if(parametros.get("EMPRESA_ID") != null){
					stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
				}else{
					stmt.setNull("EMPRESA_ID", java.sql.Types.INTEGER);
				}
				
				if(parametros.get("PUNTOVENTA_ID") != null){
					stmt.setInt("PUNTOVENTA_ID", (Integer) parametros.get("PUNTOVENTA_ID"));
				}else{
					stmt.setNull("PUNTOVENTA_ID", java.sql.Types.INTEGER);
				}
				
				rset = stmt.executeQuery();
				
				RelatorioDescontoPorCupomBean relatorioDescontoPorCupom = null;
				
				while (rset.next()){
					
					relatorioDescontoPorCupom = new RelatorioDescontoPorCupomBean();
					
					relatorioDescontoPorCupom.setDescConvenio(rset.getString("descConvenio"));
					relatorioDescontoPorCupom.setCodigoCupom(rset.getString("codigoCupom"));
					relatorioDescontoPorCupom.setCliente(rset.getString("cliente"));
					relatorioDescontoPorCupom.setDataEntrega(rset.getDate("dataEntrega"));
					relatorioDescontoPorCupom.setPuntoVentaEntrega(rset.getString("puntoVentaEntrega"));
					relatorioDescontoPorCupom.setDataResgate(rset.getDate("dataResgate"));
					relatorioDescontoPorCupom.setPuntoVentaResgate(rset.getString("puntoVentaResgate"));
					// The ticket number is the drawn ticket's BOLETO_ID, taken from
					// CS.BOLETOSORTEADO_ID.
					relatorioDescontoPorCupom.setNumeroTicket(rset.getLong("numeroTicket"));
					relatorioDescontoPorCupom.setValorTicket(rset.getBigDecimal("valorTicket"));
					relatorioDescontoPorCupom.setValorDescuento(rset.getBigDecimal("valorDescuento"));
					
					lsDadosRelatorioDescontoPorCupom.add(relatorioDescontoPorCupom);
				}
				
				// With no rows, setLsDadosRelatorio is not called and the collection data source
				// stays unset.
				if(lsDadosRelatorioDescontoPorCupom.size()>0){
					setLsDadosRelatorio(lsDadosRelatorioDescontoPorCupom);
				}
				
			}
		}); 
	}

	/**
	 * Every join is an inner join, so a record lacking either ticket, either point of sale or its
	 * CONVENIO is left out of the results.
	 */
	private String getSql() {
		
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT  ");
		sql.append("C.DESCCONVENIO descConvenio, ");
		sql.append("CS.CODIGOCUPOM codigoCupom,  ");
		sql.append("BOLETOSORTEADO.NOMBPASAJERO cliente,  ");
		sql.append("BOLETOSORTEADO.fechorventa dataEntrega,  ");
		sql.append("PUNTOVENTASORTEADO.NOMBPUNTOVENTA puntoVentaEntrega,  ");
		
		// The resgate columns come from the coupon ticket: its sale time, its point of sale, its
		// paid price and its discount.
		sql.append("BOLETOCUPOM.fechorventa dataResgate,  ");
		sql.append("PUNTOVENTACUPOM.NOMBPUNTOVENTA puntoVentaResgate,  ");
		
		sql.append("CS.BOLETOSORTEADO_ID numeroTicket,  ");
		sql.append("BOLETOCUPOM.precioPagado valorTicket,  ");
		sql.append("BOLETOCUPOM.descuentoamparado valorDescuento  ");
		
		sql.append("FROM CAMPANHACUPOMSORTEADO CS  ");
		sql.append("INNER JOIN CONVENIO C ON C.CONVENIO_ID=CS.CONVENIO_ID  ");
		sql.append("INNER JOIN BOLETO BOLETOSORTEADO ON BOLETOSORTEADO.BOLETO_ID=CS.BOLETOSORTEADO_ID  ");
		sql.append("INNER JOIN PUNTO_VENTA PUNTOVENTASORTEADO ON PUNTOVENTASORTEADO.PUNTOVENTA_ID = BOLETOSORTEADO.PUNTOVENTA_ID  ");
		
		sql.append("INNER JOIN BOLETO BOLETOCUPOM ON BOLETOCUPOM.BOLETO_ID=CS.BOLETOCUPOM_ID  ");
		sql.append("INNER JOIN PUNTO_VENTA PUNTOVENTACUPOM ON PUNTOVENTACUPOM.PUNTOVENTA_ID = BOLETOCUPOM.PUNTOVENTA_ID  ");
		
		sql.append("WHERE  ");
		sql.append("BOLETOSORTEADO.FECHORVENTA >= :DATA_INICIAL AND BOLETOSORTEADO.FECHORVENTA < :DATA_FINAL ");
		sql.append("AND BOLETOCUPOM.FECHORVENTA >= :DATA_RESGATEINICIAL AND BOLETOCUPOM.FECHORVENTA < :DATA_RESGATEFINAL ");
		// With a null parameter, COALESCE yields the row's own value, so every row whose column is
		// not null matches; a row with a null column never matches, since NULL = NULL is not true.
		sql.append("AND CS.EMPRESA_ID=COALESCE(:EMPRESA_ID,CS.EMPRESA_ID)  ");
		sql.append("AND CS.PUNTOVENTA_ID=COALESCE(:PUNTOVENTA_ID,CS.PUNTOVENTA_ID)  ");
		
		return sql.toString();
	}

	/**
	 * Returns the normalized date plus one calendar day in the default time zone; Calendar rolls
	 * across month and year ends, so 31 December becomes 1 January of the next year.
	 */
	private static Date diaSeguinte(java.util.Date data) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(DateUtil.normalizarToFecha(data).getTime());
		c.add(Calendar.DAY_OF_MONTH, 1);
		return new Date(c.getTimeInMillis());
	}

	@Override
	protected void processaParametros() throws Exception {
		
	}
	
	public void setLsDadosRelatorio(List<RelatorioDescontoPorCupomBean> lsDadosRelatorio){
		// Wraps the list for JasperReports, which reads bean fields through their getters, and
		// keeps the list in the field.
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorioDescontoPorCupom = lsDadosRelatorio;
	}

	
}
