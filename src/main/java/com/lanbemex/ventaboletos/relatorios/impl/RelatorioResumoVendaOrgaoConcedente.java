/*
 * Builds a sales summary for each point of sale and its state, split into columns for concession
 * bodies 3 (ANTT) and 27 (AGERBA), card payments and cash. processaParametros installs an
 * ArrayDataSource whose initDados builds SQL over CAJA sale rows, appends optional id filters and
 * binds the date range as timestamps. Each result row becomes a
 * RelatorioResumoVendaOrgaoConcedenteBean, with amounts read through getValor. The list becomes
 * the report's collection data source through setLsDadosRelatorio, but only when it is non-empty.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioResumoVendaOrgaoConcedenteBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;

public class RelatorioResumoVendaOrgaoConcedente extends Relatorio  {


	/**
	 * Null until initDados runs.
	 */
	private List<RelatorioResumoVendaOrgaoConcedenteBean> lsDadosRelatorio;
			
	public RelatorioResumoVendaOrgaoConcedente(Map<String, Object> parametros, Connection conexao) throws Exception{
		super(parametros, conexao);
	}
	
	@Override
	protected void processaParametros() throws Exception {
		
		// The connection and parameters are read back through relatorio when initDados executes,
		// not captured here.
		setCustomDataSource(new ArrayDataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				StringBuilder sb = new StringBuilder();


				sb.append("SELECT ");
				sb.append("       BOLETO.PONTOVENTA,");
				// ANTT is the paid price of non-cancelled sales on body-3 routes minus the
				// cancellations attributed to body 3. AGERBA does the same for body 27, and
				// VALORBASECALCULO combines both. Example: 500 in sales less 50 in cancellations
				// gives ANTT 450.
				sb.append("       COALESCE(SUM(CASE WHEN BOLETO.ORGAOCONCEDENTEID IN(3) THEN BOLETO.PRECIOBOLETO END),0) - SUM(BOLETO.CANCELANTT) AS ANTT,");
				sb.append("       COALESCE(SUM(CASE WHEN BOLETO.ORGAOCONCEDENTEID IN(27) THEN BOLETO.PRECIOBOLETO END ),0) - SUM(BOLETO.CANCELAGERBA) AS AGERBA, ");
				sb.append("\t      COALESCE(SUM(BOLETO.IMPORTECCREDITO) ,0) AS CARTAO,");
				sb.append("\t      COALESCE(SUM(CASE WHEN BOLETO.ORGAOCONCEDENTEID IN(27,3) THEN BOLETO.PRECIOBOLETO END),0) - SUM(BOLETO.CANCELANTT+BOLETO.CANCELAGERBA) AS VALORBASECALCULO,  ");
				sb.append("       COALESCE(SUM(CASE WHEN BOLETO.INDTRIBTARIFA IN(1) THEN BOLETO.PRECIOBOLETO END),0) AS ISENTO, ");
				sb.append("       BOLETO.NOMEESTADO AS NOMEESTADO ");
				sb.append("FROM ");
				sb.append("  (SELECT PV.NOMBPUNTOVENTA AS PONTOVENTA,");
				sb.append("          OC.DESCORGAO AS ORGAO,");
				sb.append("          OC.ORGAOCONCEDENTE_ID AS ORGAOCONCEDENTEID,");
				// Card amount per sale is the sum of its CAJA_FORMAPAGO amounts for payment method
				// ids 2 and 3; null when there are none.
				sb.append("          (SELECT sum(cf.importe) FROM CAJA_FORMAPAGO cf WHERE cf.CAJA_ID=c.CAJA_ID AND cf.FORMAPAGO_ID IN (2,3) ) AS IMPORTECCREDITO, ");
				sb.append("          CASE WHEN C.MOTIVOCANCELACION_ID IS NULL THEN C.PRECIOPAGADO ELSE 0 END AS PRECIOBOLETO, ");
				// A sale counts as a cancellation in two cases: INDCANCELACION is 1 and the motive
				// is outside 34, 36, 37 and 99, or INDCANCELACION is 0 and the motive is 35. The
				// same rule is repeated for body 27 on the next line.
				sb.append("          CASE WHEN ((C.INDCANCELACION = 1 AND c.MOTIVOCANCELACION_ID NOT IN ( 34,  36,37, 99))  or (C.INDCANCELACION in(0)  AND c.MOTIVOCANCELACION_ID   IN (35)))  AND OC.ORGAOCONCEDENTE_ID = 3 THEN (C.PRECIOPAGADO) ELSE 0 END AS CANCELANTT, ");
				sb.append("          CASE WHEN ((C.INDCANCELACION = 1 AND c.MOTIVOCANCELACION_ID NOT IN ( 34,  36,37, 99))  or (C.INDCANCELACION in(0)  AND c.MOTIVOCANCELACION_ID   IN (35)))  AND OC.ORGAOCONCEDENTE_ID = 27 THEN (C.PRECIOPAGADO) ELSE 0 END AS CANCELAGERBA, ");
				sb.append("\t\t  \t EI.PORCREDBASEICMS,");
				sb.append("          EST_PUNTOVENTA.NOMBESTADO AS NOMEESTADO, ");
				sb.append("          CS.DESCCLASE AS NOMECLASSE, ");				
				sb.append("          R.INDTRIBTARIFA AS  INDTRIBTARIFA ");					
				sb.append("\t\t  ");
				sb.append("   FROM CAJA C");
				sb.append("   INNER JOIN PUNTO_VENTA PV ON C.PUNTOVENTA_ID = PV.PUNTOVENTA_ID and pv.activo = 1");
				
				sb.append("   INNER JOIN RUTA R ON (C.RUTA_ID = R.RUTA_ID)");
				sb.append("   INNER JOIN ORGAO_CONCEDENTE OC ON (R.ORGAOCONCEDENTE_ID = OC.ORGAOCONCEDENTE_ID)");
				
				sb.append("   INNER JOIN PARADA ORI ON C.ORIGEN_ID = ORI.PARADA_ID");
				sb.append("   INNER JOIN CIUDAD CO ON CO.CIUDAD_ID = ORI.CIUDAD_ID");
				sb.append("   INNER JOIN ESTADO EST ON EST.ESTADO_ID = CO.ESTADO_ID  and EST.activo = 1");
				sb.append("   INNER JOIN PARADA ORI_PUNTOVENTA ON PV.PARADA_ID = ORI_PUNTOVENTA.PARADA_ID");
				sb.append("   INNER JOIN CIUDAD CO_PUNTOVENTA ON CO_PUNTOVENTA.CIUDAD_ID = ORI_PUNTOVENTA.CIUDAD_ID");
				sb.append("   INNER JOIN ESTADO EST_PUNTOVENTA ON EST_PUNTOVENTA.ESTADO_ID = CO_PUNTOVENTA.ESTADO_ID  and EST_PUNTOVENTA.activo = 1");
				// Inner join to an active empresa_imposto row for the company and origin state, so
				// sales with no such row are left out.
				sb.append("   INNER JOIN empresa_imposto ei on ei.empresa_id = c.empresacorrida_id and ei.estado_id = EST.ESTADO_ID  and ei.activo = 1");
				sb.append("   INNER JOIN CLASE_SERVICIO CS ON (C.CLASESERVICIO_ID = CS.CLASESERVICIO_ID ) ");
				sb.append("   WHERE C.ACTIVO = 1");
				sb.append("  and C.FECHORVENTA >= :DATA_INICIAL ");
				sb.append("  and C.FECHORVENTA <= :DATA_FINAL ");
				sb.append("     AND C.TIPOVENTA_ID <> 6");
				sb.append("     AND C.INDREIMPRESION = 0");
				
					// Each filter is added only when its parameter is present and not "-1". Its
					// value is concatenated into the SQL after filtrarIds.
					if ( parametros.get("NUMPUNTOVENTA") != null && !parametros.get("NUMPUNTOVENTA").equals("-1")   ){
						sb.append(" and C.PUNTOVENTA_ID IN (" + filtrarIds(parametros.get("NUMPUNTOVENTA")) + ")");
					}
					if ( parametros.get("ESTADOS_ID")  != null && !parametros.get("ESTADOS_ID").equals("-1") ){
						sb.append(" and EST.estado_id in (" + filtrarIds(parametros.get("ESTADOS_ID")) + ")");
					}
					if ( parametros.get("EMPRESA_ID")  != null && !parametros.get("EMPRESA_ID").equals("-1")  ){	
						sb.append(" and C.EMPRESACORRIDA_ID IN (" + filtrarIds(parametros.get("EMPRESA_ID")) + ")");
					}
					if ( parametros.get("CLASESERVICIO_ID") != null && !parametros.get("CLASESERVICIO_ID").toString().equals("-1")  ) {
						// A single id compared with =.
						sb.append(" AND C.CLASESERVICIO_ID =  " + filtrarIds(parametros.get("CLASESERVICIO_ID")) + " ");
					}
								
				sb.append("  ) BOLETO ");

				// One result row per point of sale and state, ordered by state and then point of
				// sale.
				sb.append(" GROUP BY BOLETO.PONTOVENTA, BOLETO.NOMEESTADO ");
				
				sb.append(" ORDER BY BOLETO.NOMEESTADO, BOLETO.PONTOVENTA ");	
				

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sb.toString());

				// setando parametros
				
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				
				ResultSet rset = stmt.executeQuery();
				rset.setFetchSize(1000);
				

				lsDadosRelatorio = new ArrayList<RelatorioResumoVendaOrgaoConcedenteBean>();
				DecimalFormat df = new DecimalFormat("0.00");
				df.setMaximumFractionDigits(2);
				df.setRoundingMode(RoundingMode.DOWN);
				BigDecimal aVISTA = BigDecimal.ZERO;

				while (rset.next()) {
					
					RelatorioResumoVendaOrgaoConcedenteBean bean = new RelatorioResumoVendaOrgaoConcedenteBean();
					// Reset for every row, so no value carries over between points of sale.
					aVISTA = BigDecimal.ZERO;
					
					bean.setAgencia(StringUtils.defaultString(rset.getString("PONTOVENTA")));
					bean.setANTT(getValor("ANTT",rset));
					bean.setAGERBA(getValor("AGERBA",rset));
					bean.setCartao(getValor("CARTAO",rset));
					
					// Cash is ANTT plus AGERBA minus card. Example: 450 + 200 − 300 = 350.
					aVISTA = MoneyHelper.somar(bean.getANTT(), bean.getAGERBA()).subtract(bean.getCartao());

					bean.setAVista(aVISTA);
					bean.setValorBaseCalculo(getValor("VALORBASECALCULO",rset));

					bean.setNomeEstado(StringUtils.defaultString(rset.getString("NOMEESTADO")));
					
					lsDadosRelatorio.add(bean);
				}

				// With no rows, no collection data source is set here.
				if (lsDadosRelatorio.size() > 0){
					setLsDadosRelatorio(lsDadosRelatorio);
				} 				
			}
		});
	}

	// Mantém apenas dígitos e vírgulas da lista de ids concatenada na consulta
	private static String filtrarIds(Object valor) {
		// Example: "12, 15" becomes "12,15".
		return valor.toString().replaceAll("[^0-9,]", "");
	}

	/**
	 * A SQL NULL becomes BigDecimal.ZERO. Anything else is parsed from the driver's text form, so
	 * "12.50" keeps its scale of 2.
	 */
	private BigDecimal getValor(String campo, ResultSet resultSet)
			throws SQLException {

		if(resultSet.getObject(campo) == null) {
			return BigDecimal.ZERO;
		} else {
			return new BigDecimal(resultSet.getString(campo));
		}

	}


	/**
	 * Gives the report a JRBeanCollectionDataSource over this list and keeps the same list in the
	 * field.
	 */
	public void setLsDadosRelatorio(List<RelatorioResumoVendaOrgaoConcedenteBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
}
