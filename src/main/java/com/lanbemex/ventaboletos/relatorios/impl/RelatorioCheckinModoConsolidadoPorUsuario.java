/*
 * Loads the rows for a check-in report consolidated by user, all inside processaParametros. It
 * reads the service, origin, comma-separated user ids and a date range from the parameter map. It
 * then builds the query with getSql, binds positional parameters and maps each row to a Checkin
 * bean for a Jasper collection data source. lsInt must be filled before getSql runs, because
 * getSql uses it to decide whether to add the user filter and how many placeholders to emit.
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

public class RelatorioCheckinModoConsolidadoPorUsuario extends Relatorio {
	
	/**
	 * User ids parsed from IDS_BILHETEIROS. getSql reads this list to size the IN clause.
	 */
	List<Integer> lsInt;
	
	public RelatorioCheckinModoConsolidadoPorUsuario(Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
	}

	@Override
	protected void processaParametros() throws Exception{
		Integer corridaId 		 = (Integer) getParametros().get("CORRIDA_ID");
		Integer origenId  		 = (Integer) getParametros().get("ORIGEN_ID");
		String idsBilheteiros    = (String) getParametros().get("IDS_BILHETEIROS");
		Date fecInicio = (Date)getParametros().get("DATA_INICIAL");
		Date fecFinal = (Date)getParametros().get("DATA_FINAL");
		// The dates pass through DateUtil before being bound as the lower and upper bounds of
		// bc.FECMODIF.
		fecInicio = DateUtil.inicioFecha(fecInicio);
		fecFinal = DateUtil.fimFecha(fecFinal);
		if( StringUtils.isNotBlank(idsBilheteiros) ){
			// Ids are split on commas and trimmed, so '3, 7' gives [3, 7]. A non-numeric entry
			// makes Integer.parseInt throw NumberFormatException.
			String[] ls = idsBilheteiros.split(",");
			lsInt = new ArrayList();
			for(String i: ls) {
				lsInt.add(new Integer (Integer.parseInt( i.trim() )));
			}
		}
		String sql = getSql( corridaId, origenId, idsBilheteiros );
		PreparedStatement pstmt = getConexao().prepareStatement(sql);
		// Positions follow the clause order in getSql: the two FECMODIF bounds take 1 and 2, then
		// corrida, origin and each user id follow only when their filter was emitted. With a
		// corrida and two ids, for example, the ids take positions 4 and 5.
		int index = 1;
		pstmt.setTimestamp(index++,  new Timestamp(fecInicio.getTime()));
		pstmt.setTimestamp(index++,  new Timestamp(fecFinal.getTime()));
		if( corridaId != null ){
			pstmt.setInt(index++, corridaId);
		}
		if( origenId != null ){
			pstmt.setInt(index++, origenId);
		}
		if( StringUtils.isNotBlank(idsBilheteiros) ){
			for ( int i = 0; i < lsInt.size(); i++ ){
				pstmt.setInt(index++, lsInt.get(i) );
			}
		}
		
		List<Checkin> checkins = new ArrayList();
		ResultSet rset = pstmt.executeQuery();
		while (rset.next()) {
			Checkin checkin = new Checkin();
			// Column labels must match the aliases in getSql. numoperacion holds the system folio
			// when one exists, otherwise the operation number.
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
			checkin.setUsuariovenda(rset.getString("usuariovenda"));
			checkin.setUsuarioNowShow(rset.getString("usuarioNowShow"));
			checkin.setUsuariocheckin(rset.getString("usuariocheckin"));
			checkins.add(checkin);
		}

		setLsDadosRelatorio(checkins);
	}
	
	public void setLsDadosRelatorio( List<Checkin> checkins) {
		setCollectionDataSource(new JRBeanCollectionDataSource(checkins));
	}

	/**
	 * Retorna a String de consulta SQL
	 * 
	 * @return String
	 */
	private String getSql( Integer corridaId, Integer origenId, String idsBilheteiros) {
		StringBuffer sql = new StringBuffer();

		sql.append("select b.boleto_id, o.descparada, b.corrida_id, ");
		sql.append("       case when b.numfoliosistema is not null  ");
	    sql.append("          then b.numfoliosistema else b.numoperacion ");
	    sql.append("       end  numoperacion, ");
		sql.append("       b.feccorrida, ");
		sql.append("       bc.datavenda, ");
		sql.append("       bc.datacancelado, ");
		sql.append("       bc.dataremarcacao, ");
		sql.append("       u.cveusuario as usuariovenda, ");
		sql.append("       uc.cveusuario as usuarioNowShow, ");
		// The check-in user is the one from checkin_automatico when present, otherwise the user
		// recorded on checkin_cerrado.
		sql.append("       case when uca.cveusuario is not null then uca.cveusuario else ucr.cveusuario end as usuariocheckin, ");
		sql.append("       u.cveusuario, ");
		sql.append("       u.nombusuario ");
		// boleto_checkin is left-joined, but the FECMODIF between test in the where clause drops
		// tickets without a matching row, since a null date fails BETWEEN.
		sql.append("  from boleto b left join boleto_checkin bc on (b.boleto_id = bc.boletooriginal_id) ");
		sql.append("               inner join parada o on b.origen_id = o.parada_id ");
		sql.append("                left join checkin_automatico ca on (ca.boleto_id = b.boleto_id)");
		sql.append("                left join checkin_cerrado cc on (cc.feccorrida   = b.feccorrida and ");
		sql.append("                                                 cc.corrida_id   = b.corrida_id and ");
		sql.append("                                                 cc.origen_id    = b.origen_id) ");
		sql.append("                left join usuario          u on (u.usuario_id    = b.usuario_id)");
		sql.append("                left join usuario         uc on (uc.usuario_id   = bc.usuario_id)");
		sql.append("                left join usuario        uca on (uca.usuario_id  = ca.usuario_id)");
		sql.append("                left join usuario        ucr on (ucr.usuario_id  = cc.usuario_id)");
		sql.append("");
		sql.append(" where b.activo = 1  ");
        sql.append("and bc.FECMODIF between ? and  ? ");
		sql.append( corridaId == null ? "" 
									: " and b.corrida_id = ? ");
		sql.append( origenId == null  ? "" 
									: " and b.origen_id = ? ");
		// The IN list gets one placeholder per id in lsInt and filters on the selling user.
		sql.append( lsInt == null || lsInt.size() == 0 ? "" 
												: " and u.USUARIO_ID in ( " + createIn(lsInt.size()) + ") ");
		// Sorts by corrida_id, then numoperacion, then bc.datacancelado descending.
		sql.append(" order by 3, 4, 7 desc");
		
		return sql.toString();
	}

	
	/**
	 * Builds n comma-separated placeholders by repeating ' ? ,' and cutting off the last comma: n
	 * = 3 gives ' ? , ? , ? ', and n of zero or less gives an empty string.
	 */
	public String createIn(int n){
		if ( n > 0 ){
			String str = StringUtils.repeat(" ? ,", n);
			return  str.substring(0, str.length() - 1);

		}
		return "";
	}
	
	

}
