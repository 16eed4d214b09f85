/*
 * Builds a Jasper report of OCD rows joined to their ticket (BOLETO), company, points of sale,
 * stops and users, filtered by the caller's parameter map. The constructor installs a DataSource
 * whose initDados reads the parameters and asks getSql for a query holding only the filters that
 * were supplied. It then binds the matching named parameters and turns each result row into a
 * RelatorioOCDBean. The beans go to setLsDadosRelatorio, which wraps them as the report's
 * collection data source. getSql and the binding code test the same conditions, so each named
 * placeholder is bound exactly when its clause was appended.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.IndOrdenacion;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioOCDBean;
import com.lanbemex.ventaboletos.utilerias.OcdUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;

public class RelatorioOCDNaoResgatadaEmpresa extends Relatorio {
	
	/**
	 * Beans built by the last initDados run, also assigned through setLsDadosRelatorio.
	 */
	private List<RelatorioOCDBean> lsDadosRelatorio;

    public RelatorioOCDNaoResgatadaEmpresa(Map<String, Object> parametros, Connection conexao) throws Exception {
        super(parametros, conexao);
        setCustomDataSource(new DataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// Dates are widened to whole days: a value D becomes "D 00:00" for the start and
				// "D 23:59" for the end, matching the 'DD/MM/YYYY HH24:MI' mask used in getSql; an
				// absent parameter stays null and drops that filter.
				String fecInicio = parametros.get("fecInicio") != null ? parametros.get("fecInicio").toString() + " 00:00" : null;
				String fecFinal = parametros.get("fecFinal") != null ? parametros.get("fecFinal").toString() + " 23:59" : null;
				String fecPagoInicio = parametros.get("fecPagoInicio") != null ? parametros.get("fecPagoInicio").toString() + " 00:00" : null;
				String fecPagoFinal = parametros.get("fecPagoFinal") != null ? parametros.get("fecPagoFinal").toString() + " 23:59" : null;
				// An absent list becomes empty, which leaves puntoVentas null so getSql adds no IN
				// clause.
				List<PuntoVenta> lsPuntoVenta =  parametros.get("puntoventas") == null ? new ArrayList<PuntoVenta>() : (ArrayList<PuntoVenta>) parametros.get("puntoventas");
				// comma-separated list of point-of-sale ids for the IN clause
				String puntoVentas = null;
				// The element found at index 0 starts the string and later ones are appended after
				// ", ", so ids 5, 8 and 12 give "5, 8, 12".
				for (PuntoVenta pv : lsPuntoVenta) {
					if (lsPuntoVenta.indexOf(pv) == 0)
						puntoVentas = pv.getPuntoventaId()+"";
					else
						puntoVentas += ", " + pv.getPuntoventaId();
				}
				// "numOperacao" must be present in the map, because its value is read with
				// toString.
				String localizador = parametros.get("numOperacao").toString();
				
				String numoperacion = null;
				Long ocdId = null;
				// Only a localizer that OcdUtil validates is split into an operation number and an
				// OCD id; otherwise both stay null and neither filter is added.
				if(OcdUtil.validarLocalizadorOcd(localizador)){
					numoperacion = OcdUtil.getNumOcdByLocalizadorOcd(localizador);
					ocdId = OcdUtil.getOcdIdByLocalizadorOcd(localizador);
				}
				
				// The company id is parsed from the parameter's text form; when absent there is no
				// company filter.
				Integer empresaId = parametros.get("empresa") != null ? Integer.parseInt(parametros.get("empresa").toString()) : null;
				// Both status flags must be present as Booleans, since they are unboxed here;
				// ordenacion is later switched on in getSql.
				boolean statusPendente = (Boolean) parametros.get("statusPendente");
				boolean statusPago = (Boolean) parametros.get("statusPago");
				IndOrdenacion ordenacion = (IndOrdenacion) parametros.get("ordenacion");
				
				String sql = getSql(fecInicio, fecFinal, empresaId, statusPendente, statusPago, ordenacion, numoperacion, ocdId, fecPagoInicio, fecPagoFinal, puntoVentas);
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				
				ResultSet rset = null;
				
				// Each bind below repeats the test getSql used to append the placeholder, keeping
				// the statement text and its bound names in step.
				if(StringUtils.isNotBlank(fecInicio))
					stmt.setString("fecInicio", fecInicio);
				if(StringUtils.isNotBlank(fecFinal))
					stmt.setString("fecFinal", fecFinal);
				if(StringUtils.isNotBlank(fecPagoInicio)) {
					stmt.setString("fecPagoInicio", fecPagoInicio);
				}
				if(StringUtils.isNotBlank(fecPagoFinal)) {
					stmt.setString("fecPagoFinal", fecPagoFinal);
				}
				if(empresaId != null){
					stmt.setInt("empresaId", empresaId);
				}
				if(StringUtils.isNotBlank(numoperacion)){
					// The operation number is wrapped in % so the LIKE clause matches any
					// NUMOPERACION containing it.
					stmt.setString("numoperacion", "%" + numoperacion + "%");
				}
				if(ocdId != null){
					stmt.setLong("ocdId", ocdId);
				}
				
				
				rset = stmt.executeQuery();
				
				lsDadosRelatorio = new ArrayList<RelatorioOCDBean>();
				
				while(rset.next()){
					
					RelatorioOCDBean ocdBean = new RelatorioOCDBean();
					
					// Column labels are the aliases defined in getSql.
					ocdBean.setFormaPago1(rset.getString("FORMAPAGO"));
					ocdBean.setFecinc(rset.getDate("FECINC"));
					ocdBean.setFecpago(rset.getDate("FECPAGO"));
					ocdBean.setFechorventa(rset.getDate("FECHORVENTA"));
					ocdBean.setEmpresa(rset.getString("NOMBEMPRESA"));
					// Point-of-sale and user names from the left joins may be null and are
					// replaced by empty strings.
					ocdBean.setNombpuntoventa(rset.getString("PV_VENDA") != null ? rset.getString("PV_VENDA") : "");
					ocdBean.setNombpuntoventainc(rset.getString("PV_OCD") != null ? rset.getString("PV_OCD") : "");
					ocdBean.setNombpuntoventapago(rset.getString("PV_PAGO") != null ? rset.getString("PV_PAGO") : "");
					ocdBean.setNombusuarioinc(rset.getString("USUARIOINC") != null ? rset.getString("USUARIOINC") : "");
					ocdBean.setNombusuariopago(rset.getString("USUARIOPAGO") != null ? rset.getString("USUARIOPAGO") : "");
					ocdBean.setNumoperacion(rset.getString("NUMOPERACION"));
					ocdBean.setPenalizacion(rset.getBigDecimal("PENALIZACION"));
					ocdBean.setValorOcd(rset.getBigDecimal("VALOR_OCD"));
					ocdBean.setValorPago(rset.getBigDecimal("VALOR_PAGO"));
					ocdBean.setAsiento(rset.getString("NUMASIENTO"));
					ocdBean.setOrigem(rset.getString("ORIGEM"));
					ocdBean.setDestino(rset.getString("DESTINO"));
					ocdBean.setNumfoliosistema(rset.getString("NUMFOLIOSISTEMA"));
					ocdBean.setFeccorrida(rset.getDate("FECCORRIDA"));
					ocdBean.setOcdId(rset.getLong("OCD_ID"));
					ocdBean.setMotivocancelacionId(rset.getInt("MOTIVOCANCELACION_ID"));
					ocdBean.setTotalBilhete(rset.getBigDecimal("TOTAL_BILHETE"));
					// The displayed operation number is replaced by the localizer that OcdUtil
					// builds from the raw number and the OCD id.
					ocdBean.setNumoperacion(OcdUtil.generaLocalizadorOCD(ocdBean.getNumoperacion(), ocdBean.getOcdId()));
					
					lsDadosRelatorio.add(ocdBean);
				}
				
				// With no rows the collection data source is not set, although the field still
				// holds the empty list.
				if(lsDadosRelatorio.size() > 0)
					setLsDadosRelatorio(lsDadosRelatorio);
				
				
			}
		});
    }
    
    /**
     * Wraps the list in a JRBeanCollectionDataSource, registers it with the report and keeps the
     * list in the field.
     */
    public void setLsDadosRelatorio(List<RelatorioOCDBean> lsDadosRelatorio) {
    	setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
    	this.lsDadosRelatorio = lsDadosRelatorio;
    }

    /**
     * No separate parameter processing; all parameters are read in initDados.
     */
    @Override
    protected void processaParametros() throws Exception {
    }
    
    private String getSql(String fecInicio, String fecFinal, Integer empresaId, boolean statusPendente, boolean statusPago, IndOrdenacion ordenacion, String numoperacion, Long ocdId, String fecPagoInicio, String fecPagoFinal, String puntoVentas){
    	
    	StringBuffer sql = new StringBuffer();
    	
    	sql.append("SELECT O.OCD_ID, O.NUMOPERACION, E.NOMBEMPRESA, B.NUMFOLIOSISTEMA, ");
    	// VALOR_OCD is the card value unless it is 0, then VALOR_PAGAR: card 0 and pay 50 gives
    	// 50, card 30 and pay 50 gives 30; FORMAPAGO uses the same test.
    	sql.append("O.FECINC, PVO.NOMBPUNTOVENTA AS PV_OCD, O.PENALIZACION, (CASE O.VALOR_TARJETA WHEN 0 THEN O.VALOR_PAGAR ELSE O.VALOR_TARJETA END) AS VALOR_OCD, ");
    	sql.append("PVV.NOMBPUNTOVENTA AS PV_VENDA, B.FECHORVENTA, B.FECCORRIDA, ORI.DESCPARADA AS ORIGEM, DES.DESCPARADA AS DESTINO, B.NUMASIENTO, ");
    	sql.append("(CASE O.VALOR_TARJETA WHEN 0 THEN 'DINHEIRO' ELSE 'CARTAO' END) AS FORMAPAGO, B.MOTIVOCANCELACION_ID, ");
    	sql.append("PVP.NOMBPUNTOVENTA AS PV_PAGO, O.FECPAGO, UP.CVEUSUARIO AS USUARIOPAGO, UI.CVEUSUARIO AS USUARIOINC, ");
    	// VALOR_PAGO repeats the VALOR_OCD amount only when INDPAGO is 1 and is NULL otherwise.
    	sql.append("(CASE O.INDPAGO WHEN 1 THEN (CASE O.VALOR_TARJETA WHEN 0 THEN O.VALOR_PAGAR ELSE O.VALOR_TARJETA END) ELSE NULL END) AS VALOR_PAGO, ");
    	// NVL counts each missing component as zero, so a price of 100, a null boarding fee and 5
    	// in other charges total 105.
    	sql.append("NVL(B.PRECIOPAGADO,0) + NVL(B.IMPORTETAXAEMBARQUE,0) + NVL(B.IMPORTEOUTROS,0) + NVL(B.IMPORTEPEDAGIO,0) + NVL(B.IMPORTESEGURO,0) AS TOTAL_BILHETE ");
    	
    	sql.append("FROM OCD O ");
    	sql.append("JOIN BOLETO B ON B.BOLETO_ID = O.BOLETO_ID ");
    	sql.append("JOIN MARCA M ON B.MARCA_ID = M.MARCA_ID ");
    	sql.append("JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID ");
    	// The OCD's own point of sale is an inner join and must exist; the joins after it are left
    	// joins, so rows survive with null stops, points of sale or users.
    	sql.append("JOIN PUNTO_VENTA PVO ON PVO.PUNTOVENTA_ID = O.PUNTOVENTA_ID ");
    	sql.append("LEFT JOIN PARADA ORI ON ORI.PARADA_ID = B.ORIGEN_ID ");
    	sql.append("LEFT JOIN PARADA DES ON DES.PARADA_ID = B.DESTINO_ID ");
    	sql.append("LEFT JOIN PUNTO_VENTA PVP ON PVP.PUNTOVENTA_ID = O.PUNTOVENTAPAGO_ID ");
    	sql.append("LEFT JOIN PUNTO_VENTA PVV ON PVV.PUNTOVENTA_ID = B.PUNTOVENTA_ID ");
    	sql.append("LEFT JOIN USUARIO UP ON UP.USUARIO_ID = O.USUARIOPAGO_ID ");
    	sql.append("LEFT JOIN USUARIO UI ON UI.USUARIO_ID = O.USUARIO_ID ");
    	
    	// Only active OCDs are listed.
    	sql.append("WHERE O.ACTIVO = 1 ");
    	
    	// Pending requires no payment date and INDPAGO 0, paid requires a payment date and INDPAGO
    	// 1; with both flags false no status filter is added.
    	sql.append(statusPendente ? "AND O.FECPAGO IS NULL " : "");
    	sql.append(statusPendente ? "AND O.INDPAGO = 0 " : "");
    	sql.append(statusPago ? "AND O.FECPAGO IS NOT NULL " : "");
    	sql.append(statusPago ? "AND O.INDPAGO = 1 " : "");
    	// The comma-separated ids are written into the SQL text itself rather than bound.
    	sql.append(puntoVentas == null ? "" : "AND PVO.PUNTOVENTA_ID IN ("+puntoVentas+") ");
    	// Each optional filter is appended with its named placeholder only when its value is
    	// non-blank or non-null.
    	if(StringUtils.isNotBlank(fecInicio))
    		sql.append("AND O.FECINC >= TO_DATE(:fecInicio,'DD/MM/YYYY HH24:MI') ");
    	if(StringUtils.isNotBlank(fecFinal))
    		sql.append("AND O.FECINC <= TO_DATE(:fecFinal,'DD/MM/YYYY HH24:MI') ");
    	if(StringUtils.isNotBlank(fecPagoInicio)) {
    		sql.append("AND O.FECPAGO >= TO_DATE(:fecPagoInicio,'DD/MM/YYYY HH24:MI') ");
    	}
    	if(StringUtils.isNotBlank(fecPagoFinal)) {
    		sql.append("AND O.FECPAGO <= TO_DATE(:fecPagoFinal,'DD/MM/YYYY HH24:MI') ");
    	}
    	if(empresaId != null){
    		sql.append(" and M.EMPRESA_ID = :empresaId ");
    	}
    	if(StringUtils.isNotBlank(numoperacion)){
    		sql.append(" and O.NUMOPERACION like :numoperacion ");
    	}
    	if(ocdId != null){
    		sql.append(" and O.OCD_ID = :ocdId ");
    	}
    	
    	sql.append(" ORDER BY ");
    	// Any ordering value other than the three listed cases sorts by the ticket's system folio
    	// number.
    	switch (ordenacion) {
			case NUM_OPERACION:
				sql.append(" O.NUMOPERACION ");
				break;
			case FECHA_CREACION:
				sql.append(" O.FECINC ");
				break;
			case FECHA_PAGAMENTO:
				sql.append(" O.FECPAGO ");
				break;
		default:
			sql.append(" B.NUMFOLIOSISTEMA ");
			break;
		}
    	
    	return sql.toString();
    }
	
}
