/*
 * Produces the check-in report. processaParametros reads the trip, origin, ticket-agent id list
 * and date range from the parameters. It builds a query that includes a filter only for each value
 * supplied, binds the values in the same order, and turns each result row into a Checkin bean
 * passed to the report as a bean collection data source. The agent ids are parsed into the lsInt
 * field before getSql runs, because getSql reads that field to size the IN clause.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Checkin;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;

/**
 * Relatório de CheckIn
 */
public class RelatorioCheckin extends Relatorio {

	public RelatorioCheckin(Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
	}

	/**
	 * Agent ids parsed from IDS_BILHETEIROS; filled by processaParametros and read by getSql to
	 * decide the IN clause.
	 */
	List<Integer> lsInt;

	@Override
	protected void processaParametros() throws Exception {
		/* Captura parâmetros */
		Integer corridaId = (Integer) getParametros().get("CORRIDA_ID");
		Integer origenId = (Integer) getParametros().get("ORIGEN_ID");
		String idsBilheteiros = (String) getParametros().get("IDS_BILHETEIROS");
		Date fecInicio = (Date) getParametros().get("DATA_INICIAL");
		Date fecFinal = (Date) getParametros().get("DATA_FINAL");

		// Widens the range to the start of the first day and the end of the last day, so both
		// whole days are covered.
		fecInicio = DateUtil.inicioFecha(fecInicio);
		fecFinal = DateUtil.fimFecha(fecFinal);

		// Splits the comma-separated ids and trims each one; a non-numeric entry throws
		// NumberFormatException.
		if (StringUtils.isNotBlank(idsBilheteiros)) {
			String[] ls = idsBilheteiros.split(",");
			lsInt = new ArrayList<Integer>();
			for (String i : ls)
				lsInt.add(new Integer(Integer.parseInt(i.trim())));
		}

		/* Monta string sql com parâmetros */
		final String sql = getSql(corridaId, origenId, idsBilheteiros);

		/* Captura os dados */
		final PreparedStatement pstmt = getConexao().prepareStatement(sql);
		// Binding order must follow the placeholder order in getSql: the two check-in dates, then
		// the trip, the origin and the agent ids, each only when present.
		int index = 1;
		pstmt.setTimestamp(index++, new Timestamp(fecInicio.getTime()));
		pstmt.setTimestamp(index++, new Timestamp(fecFinal.getTime()));
		if (corridaId != null)
			pstmt.setInt(index++, corridaId);
		if (origenId != null)
			pstmt.setInt(index++, origenId);

		if (StringUtils.isNotBlank(idsBilheteiros)) {
			for (int i = 0; i < lsInt.size(); i++) {
				pstmt.setInt(index++, lsInt.get(i));
			}

		}

		final List<Checkin> checkins = new ArrayList<Checkin>();
		ResultSet rset = pstmt.executeQuery();
		while (rset.next()) {
			Checkin checkin = new Checkin();
			checkin.setBoletoId(rset.getLong("boleto_Id"));
			checkin.setNumFolioSistema(rset.getString("numoperacion"));
			checkin.setOrigen(rset.getString("descparada"));
			checkin.setCorridaId(rset.getInt("corrida_id"));
			checkin.setFeccorrida(rset.getTimestamp("feccorrida"));
			checkin.setDataVenda(rset.getTimestamp("datavenda"));
			checkin.setDataCancelado(rset.getTimestamp("datacancelado"));
			checkin.setDataRemarcacao(rset.getTimestamp("dataremarcacao"));
			checkin.setNombUsuario(rset.getString("nombusuario"));
			checkin.setCveusuario(rset.getString("cveusuario"));
			checkin.setValorbilhete(rset.getBigDecimal("valorbilhete"));
			checkin.setOrgaoconcedente(rset.getString("orgaoconcedente"));
			checkin.setItinerario(rset.getString("itinerario"));
			checkins.add(checkin);
		}

		setLsDadosRelatorio(checkins);
	}

	/**
	 * Wraps the Checkin list as a JasperReports bean data source, so the report fields map to the
	 * bean properties.
	 */
	public void setLsDadosRelatorio(List<Checkin> checkins) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(checkins));
	}

	private String getSql(Integer corridaId, Integer origenId, final String idsBilheteiros) {
		final StringBuffer sql = new StringBuffer();

		sql.append("select b.boleto_id, o.descparada, b.corrida_id, ");

		// Shows the system folio when present, otherwise the operation number, under the single
		// alias numoperacion.
		sql.append("case when b.numfoliosistema is not null  ");
		sql.append("          then b.numfoliosistema else b.numoperacion end  numoperacion, ");

		sql.append("  b.feccorrida, bc.datavenda, bc.datacancelado, bc.dataremarcacao, u.nombusuario, u.cveusuario, ");

		sql.append("  b.preciopagado as valorbilhete, ");
		sql.append("  oc.descorgao as orgaoconcedente, ");
		sql.append("  o.descparada ||'-'||d.descparada as itinerario ");

		sql.append("from boleto b ");
		sql.append("inner join boleto_checkin bc on b.boleto_id = bc.boletooriginal_id ");

		sql.append("inner join parada o on b.origen_id = o.parada_id ");

		sql.append("inner join usuario u on bc.usuario_id = u.usuario_id ");

		sql.append(" inner join ruta r on (b.ruta_id = r.ruta_id) ");
		sql.append(" inner join orgao_concedente oc on (r.orgaoconcedente_id = oc.orgaoconcedente_id) ");
		sql.append(" inner join parada d on b.destino_id = d.parada_id  ");
		sql.append(" where b.activo = 1  ");
		// The date range filters on the check-in record's modification date, not the sale or trip
		// date.
		sql.append("and bc.FECMODIF between ? and  ? ");
		sql.append(corridaId == null ? "" : " and b.corrida_id = ? ");
		sql.append(origenId == null ? "" : " and b.origen_id = ? ");
		// Adds one placeholder per agent id, using createIn, only when lsInt has entries.
		sql.append(lsInt == null || lsInt.size() == 0 ? "" : " and u.USUARIO_ID in ( " + createIn(lsInt.size()) + ") ");
		sql.append(" order by bc.datacancelado desc");
		return sql.toString();
	};

	/**
	 * Builds n comma-separated placeholders; for n = 3 it repeats " ? ," to get " ? , ? , ? ," and
	 * cuts the last comma, giving " ? , ? , ? ". Zero or a negative n gives an empty string.
	 */
	public String createIn(int n) {
		if (n > 0) {
			String str = StringUtils.repeat(" ? ,", n);
			return str.substring(0, str.length() - 1);
		} else
			return "";
	}
}
