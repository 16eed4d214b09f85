package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoBPS;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoRMD;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Reads fiscal export records through a caller-supplied JDBC Connection rather than the Hibernate
 * session; the connection is never closed here, so its owner keeps that duty.
 */
@Repository("fiscalDAO")
@SuppressWarnings({ "unchecked" })
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {

	private static final Logger log = Logger.getLogger(FiscalHibernateDAO.class);
	
	@Override
	public List<ExportacaoRMDTipoRMD> buscarRegistroRMDTipoRMD(Connection con, Date fechaInicial, Date fechaFinal, Integer idEmpresa, String cveEstado) {

		List<ExportacaoRMDTipoRMD> retorno = new ArrayList<ExportacaoRMDTipoRMD>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		
		StringBuilder sb = new StringBuilder();
		sb.append(" select");
		sb.append("   ei.codestabelecimento as cod_estabelecimento,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN eo.estado_id ELSE eos.estado_id END) as cod_participante,");
		sb.append("   a.acfiscal as num_aidf,");
		sb.append("   a.serie as serie,");
		sb.append("   a.subserie as subserie,");
		sb.append("   b.foliormd as num_bilhete,");
		sb.append("   b.foliormd as num_formulario,");
		sb.append("   trunc(b.feccreacion) as data_emissao,");
		sb.append("   'N' as doc_cancelado,");
		// The municipal accounting code applies when origin and destination lie in the same state,
		// the state code otherwise, using the alias stops whenever an alias origin exists.
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN (CASE WHEN co.estado_id = cd.estado_id THEN ei.codigocontabilmunicipal ELSE ei.codigocontabilestadual END) ELSE (CASE WHEN cos.estado_id = cds.estado_id THEN ei.codigocontabilmunicipal ELSE ei.codigocontabilestadual END) END) as cod_contabil");
		sb.append(" from boleto b");
		sb.append(" join empresa e on e.empresa_id = b.empresacorrida_id");
		sb.append(" join ciudad ce on ce.ciudad_id = e.ciudad_id");
		sb.append(" join parada po on po.parada_id = b.origen_id");
		sb.append(" join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" join estado eo on eo.estado_id = co.estado_id");
		// An alias with null corrida_id matches every run on the route; if several active aliases
		// match, a ticket can repeat, and the GROUP BY below collapses exact duplicates.
		sb.append(" left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id and s.activo = 1 ");
		sb.append(" left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" join parada pd on pd.parada_id = b.destino_id");
		sb.append(" join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" join aidf a on a.aidf_id = b.rmd_id");
		// The tax setup is matched on the alias origin's state when an active alias exists,
		// otherwise on the real origin's state; tickets with no active setup for that state are
		// left out.
		sb.append(" join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = b.empresacorrida_id and ei.estado_id = (CASE WHEN s.aliasorigen_id IS NULL THEN co.estado_id ELSE cos.estado_id END)");
		sb.append(" where");
		sb.append("   b.activo = 1");
		sb.append("   and b.tipoventa_id = 3");
		sb.append("   and (b.indstatusboleto like 'V')");
		sb.append("   and b.empresacorrida_id = ?");
		// Bind parameters 2 and 3 are rendered in Java as day-only strings padded to 00:00:00 and
		// 23:59:59, so the whole final day is included.
		sb.append("   and (b.feccreacion >= to_date(?, 'dd/MM/YYYY hh24:mi:ss') and b.feccreacion <= to_date(?, 'dd/MM/YYYY hh24:mi:ss'))");
		sb.append("   and (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) like ?");
		sb.append(" group by");
		sb.append("   ei.codestabelecimento,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN eo.estado_id ELSE eos.estado_id END),");
		sb.append("   a.acfiscal,");
		sb.append("   a.serie,");
		sb.append("   a.subserie,");
		sb.append("   b.foliormd,");
		sb.append("   trunc(b.feccreacion),");
		sb.append("   'N',");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN (CASE WHEN co.estado_id = cd.estado_id THEN ei.codigocontabilmunicipal ELSE ei.codigocontabilestadual END) ELSE (CASE WHEN cos.estado_id = cds.estado_id THEN ei.codigocontabilmunicipal ELSE ei.codigocontabilestadual END) END)");
		// UNION (not UNION ALL) drops identical rows across both branches; the 'S'/'N' flag keeps
		// a sold and a cancelled row for the same folio distinct.
		sb.append(" UNION");
		sb.append(" select distinct");
		sb.append("   ei.codestabelecimento as cod_estabelecimento,");
		sb.append("   eo.estado_id as cod_participante,");
		sb.append("   a.acfiscal as num_aidf,");
		sb.append("   a.serie as serie,");
		sb.append("   a.subserie as subserie,");
		sb.append("   f.folio as num_bilhete,");
		sb.append("   f.folio as num_formulario,");
		sb.append("   trunc(f.fechorfolio) as data_emissao,");
		// This branch lists cancelled RMD folios, which have no ticket, so the participant comes
		// straight from the folio's state and no accounting code is set.
		sb.append("   'S' as doc_cancelado,");
		sb.append("   null as cod_contabil");
		sb.append(" from folio_consumo_rmd f");
		sb.append(" join estado eo on eo.estado_id = f.estado_id");
		sb.append(" join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = f.empresa_id and ei.estado_id = eo.estado_id");
		sb.append(" join aidf a on a.aidf_id = f.rmd_id");
		sb.append(" where");
		sb.append("   f.empresa_id = ?");
		sb.append("   and (f.fechorfolio >= to_date(?, 'dd/MM/YYYY hh24:mi:ss') and f.fechorfolio <= to_date(?, 'dd/MM/YYYY hh24:mi:ss'))");
		sb.append("   and eo.cveestado like ?");
		sb.append("   and f.indcancelacion = 1 and f.indbpr = 1 and f.activo = 1");
		
		try {
			
			// Eight placeholders: 1-4 bind the ticket branch and 5-8 the cancelled-folio branch,
			// in the same order of company, start, end and state pattern.
			PreparedStatement ps = con.prepareStatement(sb.toString());
			ps.setLong(1, idEmpresa);
			ps.setString(2, DateUtil.getStringDate(fechaInicial, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(3, DateUtil.getStringDate(fechaFinal, "dd/MM/yyyy") + " 23:59:59");
			// cveEstado is used with LIKE, so it may carry SQL wildcards to match several states.
			ps.setString(4, cveEstado);
			ps.setLong(5, idEmpresa);
			ps.setString(6, DateUtil.getStringDate(fechaInicial, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(7, DateUtil.getStringDate(fechaFinal, "dd/MM/yyyy") + " 23:59:59");
			ps.setString(8, cveEstado);
			
			ResultSet rs = ps.executeQuery();
			ExportacaoRMDTipoRMD registro = null;
			while(rs.next())
			{
				registro = new ExportacaoRMDTipoRMD();
				registro.setCodigoEstabelecimento(rs.getInt("cod_estabelecimento"));
				registro.setNumeroAIDF(rs.getString("num_aidf"));
				registro.setSerieAIDF(rs.getString("serie"));
				registro.setSubSerieAIDF(rs.getString("subserie"));
				registro.setNumeroBilheteAIDF(rs.getLong("num_bilhete"));
				registro.setNumeroFormularioAIDF(rs.getLong("num_formulario"));
				// getDate returns null for a null date, which would make format throw and end the
				// whole read through the catch below.
				registro.setDataEmissao(sdf.format(rs.getDate("data_emissao")));
				// Only the literal 'S' yields true; every ticket row carries 'N'.
				registro.setCancelado(rs.getString("doc_cancelado").equals("S") ? true : false);
				registro.setCodigoParticipante(rs.getInt("cod_participante"));
				registro.setCodigoContabil(rs.getString("cod_contabil"));
				retorno.add(registro);
			}
			rs.close();
			ps.close();
		}
		catch (Exception e) {
			log.error(e.getMessage(),e);
		}
		return retorno;
	}

	// Builds one BPR summary per day, AIDF and form number from sold and cancelled tickets,
	// filtered on sale time rather than creation time.
	@Override
	@Deprecated
	public List<ExportacaoRMDTipoBPS> buscarRegistroRMDTipoBPS(Connection con, Date fechaInicial, Date fechaFinal,
			Integer idEmpresa, String cveEstado) {
		List<ExportacaoRMDTipoBPS> retorno = new ArrayList<ExportacaoRMDTipoBPS>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		
		StringBuilder sb = new StringBuilder();
		sb.append(" select");
		sb.append("   ei.codestabelecimento as cod_estabelecimento,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN eo.estado_id ELSE eos.estado_id END) as cod_participante,");
		sb.append("   (CASE WHEN b.indstatusboleto like 'C' THEN 1 ELSE 0 END) as cancelado,");
		sb.append("   a.acfiscal as num_aidf,");
		sb.append("   a.serie as serie,");
		sb.append("   a.subserie as subserie,");
		sb.append("   b.feccreacion as data_emissao,");
		sb.append("   b.numfoliopreimpreso as num_formulario,");
		sb.append("   b.preciopagado as valor_total,");
		sb.append("   r.acfiscal as num_aidf_rmd,");
		sb.append("   r.serie as serie_rmd,");
		sb.append("   r.subserie as subserie_rmd,");
		sb.append("   b.foliormd as num_rmd");
		sb.append(" from boleto b");
		sb.append(" join empresa e on e.empresa_id = b.empresacorrida_id");
		sb.append(" join ciudad ce on ce.ciudad_id = e.ciudad_id");
		sb.append(" join parada po on po.parada_id = b.origen_id");
		sb.append(" join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" join estado eo on eo.estado_id = co.estado_id");
		// Unlike the RMD query this alias join has no activo filter, so inactive aliases also
		// redirect the origin state.
		sb.append(" left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id");
		sb.append(" left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" join aidf a on a.aidf_id = b.aidf_id");
		sb.append(" join aidf r on r.aidf_id = b.rmd_id");
		sb.append(" join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = b.empresacorrida_id and ei.estado_id = (CASE WHEN s.aliasorigen_id IS NULL THEN eo.estado_id ELSE eos.estado_id END)");
		sb.append(" where");
		sb.append("   b.activo = 1");
		sb.append("   and b.tipoventa_id = 3");
		sb.append("   and (b.indstatusboleto like 'V' or b.indstatusboleto like 'C')");
		sb.append("   and b.empresacorrida_id = ?");
		sb.append("   and (b.fechorventa >= to_date(?, 'dd/MM/YYYY hh24:mi:ss') and b.fechorventa <= to_date(?, 'dd/MM/YYYY hh24:mi:ss'))");
		sb.append("   and (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) like ?");
		sb.append(" order by b.feccreacion,a.acfiscal,b.numfoliopreimpreso");
		
		try {
			
			PreparedStatement ps = con.prepareStatement(sb.toString());
			ps.setLong(1, idEmpresa);
			ps.setString(2, DateUtil.getStringDate(fechaInicial, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(3, DateUtil.getStringDate(fechaFinal, "dd/MM/yyyy") + " 23:59:59");
			ps.setString(4, cveEstado);
			
			ResultSet rs = ps.executeQuery();
			Map<String, ExportacaoRMDTipoBPS> group = new HashMap<String, ExportacaoRMDTipoBPS>();
			ExportacaoRMDTipoBPS registro = null;
			Long numeroInicial = null;
			Long numeroFinal = null;
			while(rs.next())
			{
				// Rows are grouped by emission day, AIDF number and form number, so each key
				// covers the rows sharing one form number on one day, e.g. "20240105|12|3401".
				String key = sdf.format(rs.getDate("data_emissao")) + "|" + rs.getLong("num_aidf") + "|" + rs.getLong("num_formulario");
				if(group.containsKey(key))
				{
					registro = group.get(key);
					numeroInicial = rs.getLong("num_formulario");
					numeroFinal = rs.getLong("num_formulario");
					// Comparing intValue() truncates longs, so the min/max merge holds only for
					// form numbers within int range.
					if(numeroInicial.intValue() > registro.getNumeroInicial().intValue())
					{
						numeroInicial = registro.getNumeroInicial();
					}
					if(numeroFinal.intValue() < registro.getNumeroFinal().intValue())
					{
						numeroFinal = registro.getNumeroFinal();
					}
				}
				else
				{
					registro = new ExportacaoRMDTipoBPS();
					registro.setCodigoEstabelecimento(rs.getInt("cod_estabelecimento"));
					registro.setEspecie("BPR");
					registro.setNumeroAIDF(rs.getLong("num_aidf"));
					registro.setSerieAIDF(rs.getString("serie"));
					registro.setSubSerieAIDF(rs.getString("subserie"));
					registro.setNumeroAIDFRMD(rs.getLong("num_aidf_rmd"));
					registro.setSerieAIDFRMD(rs.getString("serie_rmd"));
					registro.setSubSerieAIDFRMD(rs.getString("subserie_rmd"));
					registro.setNumeroRMD(rs.getInt("num_rmd"));
					registro.setDataEmissao(sdf.format(rs.getDate("data_emissao")));
					registro.setQuantidadeTotal(0);
					registro.setQuantidadeCancelados(0);
					registro.setValorTotal(BigDecimal.ZERO);
					registro.setResumoMovimentoDiario(null);
					numeroInicial = rs.getLong("num_formulario");
					numeroFinal = rs.getLong("num_formulario");
				}
				// Start and end are written back on every row, so a group's range widens as more
				// rows with its key arrive.
				registro.setNumeroInicial(numeroInicial);
				registro.setNumeroFinal(numeroFinal);
				registro.setQuantidadeTotal(registro.getQuantidadeTotal() + 1);
				// The cancelado column is 1 for status 'C' and 0 otherwise, so adding it counts
				// cancelled rows directly.
				registro.setQuantidadeCancelados(registro.getQuantidadeCancelados() + (rs.getInt("cancelado")));
				// Only sold tickets add to the value; cancelled ones still count toward the
				// quantity.
				if(rs.getInt("cancelado") == 0)
				{
					registro.setValorTotal(registro.getValorTotal().add(rs.getBigDecimal("valor_total")));
				}
				group.put(key, registro);
			}
			// The output follows HashMap iteration order, not the query's ORDER BY, so callers
			// needing sorted records must sort them.
			for(Map.Entry<String, ExportacaoRMDTipoBPS> entry : group.entrySet())
			{
				registro = entry.getValue();
				// a group with only cancelled tickets carries no total value
				if(registro.getQuantidadeTotal().intValue() == registro.getQuantidadeCancelados().intValue())
				{
					registro.setValorTotal(null);
				}
				else
				{
					// Groups with at least one sold ticket are marked; all-cancelled groups keep
					// the null set when they were created.
					registro.setResumoMovimentoDiario(true);
				}
				retorno.add(registro);
			}
			rs.close();
			ps.close();
		}
		catch (Exception e) {
			log.error(e.getMessage(),e);
		}
		return retorno;
	}
	
}
