/*
 * Builds the data for a report of cancelled or returned tickets and their totals, from a JDBC
 * connection and a parameter map. The constructor installs an anonymous DataSource whose initDados
 * reads the optional filters from the map and joins the point-of-sale and state ids into comma
 * lists. It then calls getSql, which adds only the conditions whose filters are present. initDados
 * binds the date placeholders that were added, turns each row into a DevolucaoBilhetes bean, and
 * passes the list to setLsDadosRelatorio as a JasperReports bean collection.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DevolucaoBilhetes;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioDevolucaoBilhetesFinanceiro extends Relatorio {

	public RelatorioDevolucaoBilhetesFinanceiro(Map<String, Object> parametros,Connection conexao)  throws Exception {
		super(parametros,conexao);

		// The query runs only when the report framework calls initDados, not in the constructor.
		// The connection and parameters are read back through the relatorio reference that
		// DataSource was given.
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				// A missing list becomes empty, so its id string below stays null and getSql
				// leaves out that IN condition.
				List<PuntoVenta> lsPuntoVenta = parametros.get("PUNTOVENTAS") == null ? new ArrayList<PuntoVenta>() : (ArrayList<PuntoVenta>) parametros.get("PUNTOVENTAS");
				List<Estado> lsEstado = parametros.get("ESTADOS") == null ? new ArrayList<Estado>() : (ArrayList<Estado>) parametros.get("ESTADOS");
				Integer empresaId = parametros.get("EMPRESA_ID") == null ? null : (Integer)parametros.get("EMPRESA_ID");
				Date dataVendaInicial = parametros.get("dataVendaInicial") == null ? null: (Date) parametros.get("dataVendaInicial");
				Date dataVendaFinal = parametros.get("dataVendaFinal")  == null ? null: (Date) parametros.get("dataVendaFinal");
				Date dataDevolucaoInicial = parametros.get("dataDevolucaoInicial") == null ? null: (Date) parametros.get("dataDevolucaoInicial");
				Date dataDevolucaoFinal = parametros.get("dataDevolucaoFinal")  == null ? null: (Date) parametros.get("dataDevolucaoFinal");
				// The value goes through toString and Boolean.valueOf. "true" in any letter case,
				// or Boolean.TRUE, enables the filter; any other value disables it.
				Boolean isApenasBilhetesImpressos = parametros.get("isApenasBilhetesImpressos")  == null ? Boolean.FALSE: Boolean.valueOf(parametros.get("isApenasBilhetesImpressos").toString());
				
				/**
				 * Resgata o(s) id(s) da(s) puntoventa e estados para montar a clausula IN
				 */
				String puntoVentas =  null;
				// The first element (indexOf 0) starts the string and each later one is appended
				// after ", ". For example, ids 5 and 7 give "5, 7".
				for (PuntoVenta pv:lsPuntoVenta){
					if(lsPuntoVenta.indexOf(pv) == 0){
						puntoVentas = ""+pv.getPuntoventaId();
					}else{
						puntoVentas +=", "+pv.getPuntoventaId();
					}
				}
				
				String estados =  null;
				for (Estado e:lsEstado){
					if(lsEstado.indexOf(e) == 0){
						estados = ""+e.getEstadoId();
					}else{
						estados +=", "+e.getEstadoId();
					}
				}
				
				
				// getSql adds a named date placeholder only for each non-null date, so the
				// setString calls below must use the same null checks.
				String sql = getSql(empresaId,puntoVentas,estados,dataVendaInicial,dataVendaFinal,dataDevolucaoInicial,dataDevolucaoFinal,isApenasBilhetesImpressos);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				// Dates are sent as text in dd/MM/yyyy HH:mm so they match the TO_DATE mask
				// 'DD/MM/YYYY HH24:MI'. Seconds are dropped.
				if(dataVendaInicial != null){
					stmt.setString("dataVendaInicial", DateUtil.getStringDate(dataVendaInicial, "dd/MM/yyyy HH:mm"));
				}
				if(dataVendaFinal != null){
					stmt.setString("dataVendaFinal", DateUtil.getStringDate(dataVendaFinal, "dd/MM/yyyy HH:mm"));
				}
				if(dataDevolucaoInicial != null){
					stmt.setString("dataDevolucaoInicial", DateUtil.getStringDate(dataDevolucaoInicial, "dd/MM/yyyy HH:mm"));
				}
				if(dataDevolucaoFinal != null){
					stmt.setString("dataDevolucaoFinal", DateUtil.getStringDate(dataDevolucaoFinal, "dd/MM/yyyy HH:mm"));
				}
				rset = stmt.executeQuery();
				List<DevolucaoBilhetes> lsDev = new ArrayList<>();

				while (rset.next()) {
					DevolucaoBilhetes db = new DevolucaoBilhetes();
					
					
					// Column labels are the aliases chosen in getSql. The FECHOR columns are
					// already DD/MM/YYYY strings produced by TO_CHAR.
					db.setNumFolioSistema(rset.getString("NUMFOLIOSISTEMA"));
					db.setFolio((String) rset.getObject("FOLIO"));	
					db.setFechorVenta((String) rset.getObject("FECHOR_VENTA"));
					db.setFechorDevolucao((String) rset.getObject("FECHOR_DEVOLUCAO"));	
					// The numeric id arrives as a Number (BigDecimal on Oracle) and is narrowed to Integer. A null id
					// stays null.
					db.setEmpresaId(rset.getObject("EMPRESA_ID") == null ? null : ((Number) rset.getObject("EMPRESA_ID")).intValue());
					db.setEmpresa((String) rset.getObject("NOMB_EMPRESA"));
					db.setNombpuntoventa((String) rset.getObject("NOMBPUNTOVENTA"));
					db.setNombpuntoventaOrigem((String) rset.getObject("NOMBPUNTOVENTARIGEM"));
					db.setDescorigem((String) rset.getObject("DESCORIGEM"));
					db.setDescdestino((String) rset.getObject("DESCDESTINO"));
					db.setCveusuario((String) rset.getObject("CVEUSUARIO"));
					db.setTotalBilhete(rset.getBigDecimal("TOTAL"));
					db.setNumOperacion((String) rset.getObject("NUMOPERACION"));
					
					lsDev.add(db);
					
				}
	
				setLsDadosRelatorio(lsDev);
			}
		});
	}

	
	/**
	 * JRBeanCollectionDataSource resolves report fields by the bean properties of
	 * DevolucaoBilhetes.
	 */
	public void setLsDadosRelatorio(List<DevolucaoBilhetes> lsDev) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDev));
	}
	
	/**
	 * Returns SQL text only. The four date placeholders are bound by the caller, while the state,
	 * point-of-sale and company ids are written straight into IN clauses.
	 */
	private String getSql(Integer empresaId, String puntoVentas,String estados, Date dataVendaInicial, Date dataVendaFinal,Date dataDevolucaoInicial, Date dataDevolucaoFinal,Boolean isApenasBilhetesImpressos) {
		StringBuilder sql = new StringBuilder();

		sql.append(" SELECT E.NOMBEMPRESA AS NOMB_EMPRESA, ");
		sql.append("   E.EMPRESA_ID AS EMPRESA_ID, ");
		sql.append("   PTV.NOMBPUNTOVENTA AS NOMBPUNTOVENTA, ");
		sql.append("   PTVO.NOMBPUNTOVENTA AS NOMBPUNTOVENTARIGEM, ");
		sql.append("   ORI.DESCPARADA AS DESCORIGEM, ");
		sql.append("   DES.DESCPARADA AS DESCDESTINO, ");
		sql.append("   B.NUMFOLIOSISTEMA AS NUMFOLIOSISTEMA, ");
		sql.append("   B.NUMFOLIOPREIMPRESO AS FOLIO, ");
		sql.append("   B.NUMOPERACION AS NUMOPERACION, ");
		sql.append("   U.CVEUSUARIO AS CVEUSUARIO, ");
		// The cancelled ticket's own FECHORVENTA is shown as the return date. The sale date comes
		// from the original ticket BORI.
		sql.append("   TO_CHAR(B.FECHORVENTA, 'DD/MM/YYYY') AS FECHOR_DEVOLUCAO, ");
		sql.append("   TO_CHAR(BORI.FECHORVENTA, 'DD/MM/YYYY') AS FECHOR_VENTA, ");
		// Each amount counts as 0 when null, so TOTAL is never null. For example, 100 + null + 5 +
		// null + null gives 105.
		sql.append("NVL(B.PRECIOPAGADO,0) + NVL(B.IMPORTEOUTROS,0) + NVL(B.IMPORTEPEDAGIO,0) + NVL(B.IMPORTESEGURO,0) + NVL(B.IMPORTETAXAEMBARQUE,0) AS TOTAL ");
	  	
		sql.append(" FROM BOLETO B ");
		sql.append("   INNER JOIN MARCA M on M.MARCA_ID = B.MARCA_ID and M.ACTIVO = 1");
		sql.append("   INNER JOIN EMPRESA E on E.EMPRESA_ID = M.EMPRESA_ID");
		sql.append("   INNER JOIN PUNTO_VENTA PTV on PTV.PUNTOVENTA_ID = B.PUNTOVENTA_ID");
		sql.append("   INNER JOIN PARADA ORI on B.ORIGEN_ID = ORI.PARADA_ID ");
		sql.append("   INNER JOIN PARADA DES on B.DESTINO_ID = DES.PARADA_ID ");
		sql.append("   INNER JOIN CIUDAD CO on CO.CIUDAD_ID = ORI.CIUDAD_ID ");
		sql.append("   INNER JOIN ESTADO EST on EST.ESTADO_ID = CO.ESTADO_ID ");
		// These two LEFT JOINs keep tickets with no original ticket or no selling point of sale,
		// with those columns null.
		sql.append("   LEFT JOIN PUNTO_VENTA PTVO on PTVO.PUNTOVENTA_ID = B.PTOVTAVENTA_ID ");
		sql.append("   LEFT JOIN BOLETO BORI ON BORI.BOLETO_ID = B.BOLETOORIGINAL_ID ");
		sql.append("   JOIN USUARIO U ON U.USUARIO_ID = B.USUARIO_ID ");
		
		// Only tickets with one of these fixed cancellation motive ids, status 'C' and
		// INDCANCELACION = 1 are included.
		sql.append(" WHERE B.MOTIVOCANCELACION_ID IN (31,32,10,37,99,36) ");
		sql.append(" AND B.INDSTATUSBOLETO = 'C' ");
		sql.append(" AND B.INDCANCELACION = 1 ");
		
		if(isApenasBilhetesImpressos)
			sql.append(" AND B.NUMFOLIOPREIMPRESO IS NOT NULL ");
		
		// These filters compare BORI's date, so when a sale-date filter is set, tickets with no
		// original ticket drop out, because the comparison with null is not true.
		if(dataVendaInicial != null)
			sql.append(" AND BORI.FECHORVENTA >= TO_DATE(:dataVendaInicial,'DD/MM/YYYY HH24:MI') ");
		
		if(dataVendaFinal != null)
			sql.append(" AND BORI.FECHORVENTA <= TO_DATE(:dataVendaFinal,'DD/MM/YYYY HH24:MI') ");
		
		if(dataDevolucaoInicial != null)
			sql.append(" AND B.FECHORVENTA >= TO_DATE(:dataDevolucaoInicial,'DD/MM/YYYY HH24:MI') ");
		
		if(dataDevolucaoFinal != null)
			sql.append(" AND B.FECHORVENTA <= TO_DATE(:dataDevolucaoFinal,'DD/MM/YYYY HH24:MI') ");
		
		// Excludes the ticket categories whose ids are stored in CONSTANTE under
		// GRATUIDADE_CRIANCA.
		sql.append(" AND B.CATEGORIA_ID NOT IN (SELECT VALORCONSTANTE FROM CONSTANTE WHERE NOMBCONSTANTE = 'GRATUIDADE_CRIANCA') ");
		
		sql.append(estados == null ? "" : "AND EST.ESTADO_ID IN("+ estados +") ");
		sql.append(puntoVentas == null ? "" : "AND PTV.PUNTOVENTA_ID IN ("+ puntoVentas +") ");
		sql.append(empresaId == null ? "" : "AND E.EMPRESA_ID IN ("+ empresaId +") ");
		// FECHOR_VENTA is a DD/MM/YYYY string, so rows sort by its text, day first, within each
		// company.
		sql.append(" ORDER BY NOMB_EMPRESA, FECHOR_VENTA");
		return sql.toString();
	}
	
	/**
	 * No parameters are prepared here; initDados reads the raw map directly.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

}
