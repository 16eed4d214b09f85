/*
 * Builds a report of active OCD records that have a Pix refund entry, with their ticket, company,
 * sale point and Pix payee data, for the Jasper bean-collection data source. The constructor
 * registers an anonymous DataSource whose initDados reads the parameter map, asks getSql for a
 * query, binds its named parameters, maps each row to a RelatorioOCDReembolsoPixBean and passes a
 * non-empty list to setLsDadosRelatorio. getSql and initDados must stay in step: each named
 * placeholder is appended and bound under the same condition, so a change to one needs the same
 * change in the other.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.IndOrdenacion;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.OcdUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;

public class RelatorioOCDReembolsoPix extends Relatorio {

	/**
	 * Rows from the last initDados run; it is assigned even when empty, but the collection data
	 * source is set only for a non-empty list.
	 */
	private List<RelatorioOCDReembolsoPixBean> lsDadosRelatorio; 
	
	public RelatorioOCDReembolsoPix(Map<String, Object> parametros, final Connection conexao) throws Exception {
		super(parametros, conexao);
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// The bounds are widened to whole days so they match the 'DD/MM/YYYY HH24:MI'
				// pattern in getSql: a start day d becomes "d 00:00" and an end day becomes "d
				// 23:59"; a missing key stays null and drops that filter.
				String fecInicio = parametros.get("fecInicio") == null ? null : parametros.get("fecInicio")+" 00:00";
				String fecFinal = parametros.get("fecFinal") == null ? null : parametros.get("fecFinal")+" 23:59";
				String fecPagoInicio = parametros.get("fecPagoInicio") == null ? null : parametros.get("fecPagoInicio")+" 00:00";
				String fecPagoFinal = parametros.get("fecPagoFinal") == null ? null : parametros.get("fecPagoFinal")+" 23:59";
				// Both status flags are unboxed from the map, so they must be present as Boolean
				// values.
				boolean statusPendente = (Boolean) parametros.get("statusPendente");
				boolean statusPago = (Boolean) parametros.get("statusPago");
				// A missing list becomes empty, which leaves puntoVentas null and the sale point
				// filter off.
				List<PuntoVenta> lsPuntoVenta = parametros.get("puntoventas") == null ? new ArrayList<PuntoVenta>() : (ArrayList<PuntoVenta>) parametros.get("puntoventas");
				String puntoVentas = null;
				for (PuntoVenta pv : lsPuntoVenta) {
					// The first element starts the string and the rest are appended with a comma,
					// so IDs 3 and 7 give "3, 7" for the SQL IN list.
					if (lsPuntoVenta.indexOf(pv) == 0) {
						puntoVentas = pv.getPuntoventaId() + "";
					} else {
						puntoVentas += ", " + pv.getPuntoventaId();
					}
				}
				// The numOperacao key must be present; only a value OcdUtil accepts as a
				// localizador yields the operation number and OCD id filters, and any other value
				// leaves both null.
				String localizador = parametros.get("numOperacao").toString();
				String numoperacion = null;
				Long ocdId = null;
				if (OcdUtil.validarLocalizadorOcd(localizador)) {
					numoperacion = OcdUtil.getNumOcdByLocalizadorOcd(localizador);
					ocdId = OcdUtil.getOcdIdByLocalizadorOcd(localizador);
				}
				// The company is parsed from the value's string form, so a non-numeric value
				// throws NumberFormatException.
				Integer empresaId = parametros.get("empresa") == null ? null : Integer.parseInt(parametros.get("empresa").toString());
				IndOrdenacion ordenacion = (IndOrdenacion) parametros.get("ordenacion");
				String sql = getSql(fecInicio, fecFinal, empresaId, ordenacion, numoperacion, ocdId, fecPagoInicio, fecPagoFinal, puntoVentas, statusPendente, statusPago);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				// Each bind repeats the condition getSql used to add the placeholder, so no
				// placeholder is left unbound and no missing name is set.
				if (StringUtils.isNotBlank(fecInicio)) {
					stmt.setString("fecInicio", fecInicio);
				}
				if (StringUtils.isNotBlank(fecFinal)) {
					stmt.setString("fecFinal", fecFinal);
				}
				if (StringUtils.isNotBlank(fecPagoInicio)) {
					stmt.setString("fecPagoInicio", fecPagoInicio);
				}
				if (StringUtils.isNotBlank(fecPagoFinal)) {
					stmt.setString("fecPagoFinal", fecPagoFinal);
				}
				if (empresaId != null) {
					stmt.setInt("empresaId", empresaId);
				}
				if (StringUtils.isNotBlank(numoperacion)) {
					// The % wrapping makes the LIKE in getSql match the number anywhere in
					// O.NUMOPERACION.
					stmt.setString("numoperacion", "%" + numoperacion + "%");
				}
				if (ocdId != null) {
					stmt.setLong("ocdId", ocdId);
				}
				rset = stmt.executeQuery();

				lsDadosRelatorio = new ArrayList<RelatorioOCDReembolsoPixBean>();
				while (rset.next()) {
					RelatorioOCDReembolsoPixBean ocdBean = new RelatorioOCDReembolsoPixBean();
					ocdBean.setFecinc(rset.getDate("FECINC"));
					ocdBean.setFechorventa(rset.getDate("FECHORVENTA"));
					ocdBean.setEmpresa(rset.getString("NOMBEMPRESA"));
					// Missing sale point and user names become empty strings so the report shows
					// blanks instead of null.
					ocdBean.setNombpuntoventa(rset.getString("PV_VENDA") != null ? rset.getString("PV_VENDA") : "");
					ocdBean.setNombpuntoventainc(rset.getString("PV_OCD") != null ? rset.getString("PV_OCD") : "");
					ocdBean.setNombusuarioinc(rset.getString("USUARIOINC") != null ? rset.getString("USUARIOINC") : "");
					ocdBean.setNumoperacion(rset.getString("NUMOPERACION"));
					ocdBean.setPenalizacion(rset.getBigDecimal("PENALIZACION"));
					ocdBean.setValorOcd(rset.getBigDecimal("VALOR_OCD"));
					ocdBean.setAsiento(rset.getString("NUMASIENTO"));
					ocdBean.setOrigem(rset.getString("ORIGEM"));
					ocdBean.setDestino(rset.getString("DESTINO"));
					ocdBean.setNumfoliosistema(rset.getString("NUMFOLIOSISTEMA"));
					ocdBean.setFeccorrida(rset.getDate("FECCORRIDA"));
					ocdBean.setOcdId(rset.getLong("OCD_ID"));
					ocdBean.setMotivocancelacionId(rset.getInt("MOTIVOCANCELACION_ID"));
					ocdBean.setTotalBilhete(rset.getBigDecimal("TOTAL_BILHETE"));
					// Replaces the raw NUMOPERACION with the localizador built from it and the OCD
					// id, the same form that numOperacao accepts as input.
					ocdBean.setNumoperacion(OcdUtil.generaLocalizadorOCD(ocdBean.getNumoperacion(), ocdBean.getOcdId()));
					ocdBean.setNomePix(rset.getString("NOME_PIX"));
					ocdBean.setCpfCnpjPix(rset.getString("CPF_CNPJ_PIX"));
					ocdBean.setTelefonePix(rset.getString("TELEFONE_PIX"));
					ocdBean.setTipoChavePix(rset.getString("TIPO_CHAVE_PIX"));
					ocdBean.setChavePix(rset.getString("CHAVE_PIX"));
					lsDadosRelatorio.add(ocdBean);
				}
				// With no rows the collection data source is left unset.
				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			}
		});
	}

	/**
	 * Wraps the list so report fields resolve through the bean getters, then keeps the list in the
	 * field.
	 */
	public void setLsDadosRelatorio(List<RelatorioOCDReembolsoPixBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	/**
	 * The filters are read in initDados, so no parameter preparation happens here.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * Assembles the SELECT from fixed joins plus one WHERE clause per given filter, then an ORDER
	 * BY chosen from ordenacion.
	 */
	private String getSql(String fecInicio, String fecFinal, Integer empresaId, IndOrdenacion ordenacion, String numoperacion, Long ocdId, String fecPagoInicio, String fecPagoFinal, String puntoVentas, boolean statusPendente, boolean statusPago) {
		StringBuffer sql = new StringBuffer();

		sql.append("SELECT O.OCD_ID, O.NUMOPERACION, E.NOMBEMPRESA, B.NUMFOLIOSISTEMA, ");
		sql.append("O.FECINC, PVO.NOMBPUNTOVENTA AS PV_OCD, O.PENALIZACION, O.VALOR_ESTORNO_PIX AS VALOR_OCD, ");
		sql.append("PVV.NOMBPUNTOVENTA AS PV_VENDA, B.FECHORVENTA, B.FECCORRIDA, ORI.DESCPARADA AS ORIGEM, DES.DESCPARADA AS DESTINO, B.NUMASIENTO, ");
		sql.append("B.MOTIVOCANCELACION_ID, ");
		sql.append("UI.CVEUSUARIO AS USUARIOINC, ");
		// NVL turns each missing ticket amount into 0, so TOTAL_BILHETE is the sum of the ones
		// present; for example, fare 50 and boarding fee 5 with the rest null gives 55.
		sql.append("NVL(B.PRECIOPAGADO,0) + NVL(B.IMPORTETAXAEMBARQUE,0) + NVL(B.IMPORTEOUTROS,0) + NVL(B.IMPORTEPEDAGIO,0) + NVL(B.IMPORTESEGURO,0) AS TOTAL_BILHETE, ");
		sql.append("ECP.NOME AS NOME_PIX, ECP.CPF_CNPJ AS CPF_CNPJ_PIX, ECP.TELEFONE AS TELEFONE_PIX, ECP.TIPO_CHAVE_PIX AS TIPO_CHAVE_PIX, ECP.CHAVE_PIX AS CHAVE_PIX ");
		sql.append("FROM OCD O ");
		// The inner join with ESTORNO_OCD_PIX keeps only OCDs that have a Pix refund row; the left
		// joins below keep rows whose stops, sale point or user are missing.
		sql.append("JOIN ESTORNO_OCD_PIX ECP ON ECP.OCD_ID=O.OCD_ID ");
		sql.append("JOIN BOLETO B ON B.BOLETO_ID = O.BOLETO_ID ");
		sql.append("JOIN MARCA M ON B.MARCA_ID = M.MARCA_ID ");
		sql.append("JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID ");
		sql.append("JOIN PUNTO_VENTA PVO ON PVO.PUNTOVENTA_ID = O.PUNTOVENTA_ID ");
		sql.append("LEFT JOIN PARADA ORI ON ORI.PARADA_ID = B.ORIGEN_ID ");
		sql.append("LEFT JOIN PARADA DES ON DES.PARADA_ID = B.DESTINO_ID ");
		sql.append("LEFT JOIN PUNTO_VENTA PVV ON PVV.PUNTOVENTA_ID = B.PUNTOVENTA_ID ");
		sql.append("LEFT JOIN USUARIO UI ON UI.USUARIO_ID = O.USUARIO_ID ");
		// Only active OCDs are listed, and rows with INDREEMBOLSOADMIN set to 1 are left out.
		sql.append("WHERE O.ACTIVO = 1 AND (O.INDREEMBOLSOADMIN is null OR O.INDREEMBOLSOADMIN <>1 )");
		// If both flags are true the pending filter wins; if neither is, paid and unpaid OCDs are
		// both listed.
		if(statusPendente) {
			sql.append("AND O.INDPAGO=0 ");
		} else if(statusPago) {
			sql.append("AND O.INDPAGO=1 ");
		}
		// The ID list is written into the SQL text, not bound as a parameter.
		sql.append(puntoVentas == null ? "" : "AND PVO.PUNTOVENTA_ID IN (" + puntoVentas + ") ");
		if (StringUtils.isNotBlank(fecInicio)) {
			sql.append("AND O.FECINC >= TO_DATE(:fecInicio,'DD/MM/YYYY HH24:MI') ");
		}
		if (StringUtils.isNotBlank(fecFinal)) {
			sql.append("AND O.FECINC <= TO_DATE(:fecFinal,'DD/MM/YYYY HH24:MI') ");
		}
		if (StringUtils.isNotBlank(fecPagoInicio)) {
			sql.append("AND O.FECPAGO >= TO_DATE(:fecPagoInicio,'DD/MM/YYYY HH24:MI') ");
		}
		if (StringUtils.isNotBlank(fecPagoFinal)) {
			sql.append("AND O.FECPAGO <= TO_DATE(:fecPagoFinal,'DD/MM/YYYY HH24:MI') ");
		}
		if (empresaId != null) {
			sql.append(" and M.EMPRESA_ID = :empresaId ");
		}
		if (StringUtils.isNotBlank(numoperacion)) {
			sql.append(" and O.NUMOPERACION like :numoperacion ");
		}
		if (ocdId != null) {
			sql.append(" and O.OCD_ID = :ocdId ");
		}
		sql.append(" ORDER BY ");
		// A null ordenacion makes the switch throw NullPointerException; any constant other than
		// the three named falls back to system folio order.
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
