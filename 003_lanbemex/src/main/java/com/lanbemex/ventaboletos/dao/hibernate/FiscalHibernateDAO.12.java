package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoDBP;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Spring repository for fiscal export queries. It runs plain JDBC on a connection passed in by the
 * caller instead of using the Hibernate session.
 */
@Repository(value = "fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {

	private static final Logger log = Logger.getLogger(FiscalHibernateDAO.class);

	@Override
	@Deprecated
	public List<ExportacaoRMDTipoDBP> buscarRegistroRMDTipoDBP(Connection con, Date inicio, Date fim, Integer empresaId, String cveestado) {
		List<ExportacaoRMDTipoDBP> retorno = new ArrayList<ExportacaoRMDTipoDBP>();

		StringBuilder sb = new StringBuilder();

		sb.append(" select");
		// When a service alias matches the ticket, the alias stops' state, city and tax settings
		// replace the real ones in every column.
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
        sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append("   (CASE WHEN ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END)) THEN 5357 ELSE 6357 END) as cod_operacao,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
        sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
        sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		// The defaults -1 and -2 differ, so two stops with no metropolitan region never count as
		// being in the same region.
		sb.append("   (CASE WHEN (nvl((CASE WHEN s.aliasorigen_id IS NULL THEN po.regionmetropolitana_id ELSE pos.regionmetropolitana_id END),-1) = nvl((CASE WHEN s.aliasorigen_id IS NULL THEN pd.regionmetropolitana_id ELSE pds.regionmetropolitana_id END),-2)) THEN 1 ELSE 0 END) as isenta,");
		sb.append("   (nvl(b.preciopagado,0) - nvl(b.importetaxaembarque,0) - nvl(b.importepedagio,0) - nvl(b.importeseguro,0) - nvl(b.importeoutros,0)) as valor_tarifa,");
		sb.append("   b.preciopagado as valor_total,");
		sb.append("   (CASE WHEN nvl(case when s.aliasorigen_id is null then po.regionmetropolitana_id else pos.regionmetropolitana_id end, -1) = nvl(case when s.aliasorigen_id is null then pd.regionmetropolitana_id else pds.regionmetropolitana_id end, -2) THEN 1 ELSE 0 END) as reg_metropolitana");
		sb.append(" from boleto b");
		sb.append(" join empresa e on e.empresa_id = b.empresacorrida_id");
		sb.append(" join parada po on po.parada_id = b.origen_id");
		sb.append(" join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" join estado eo on eo.estado_id = co.estado_id");
		sb.append(" join parada pd on pd.parada_id = b.destino_id");
		sb.append(" join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" join estado ed on ed.estado_id = cd.estado_id");
		// Alias rows may be tied to one run or to none (null corrida_id). A ticket matching
		// several alias rows shows up more than once.
		sb.append(" left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id");
		sb.append(" left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" left join estado eds on eds.estado_id = cds.estado_id");
		// This is an inner join on the real origin state, so tickets with no active tax row for
		// that state are left out even when an alias applies.
		sb.append(" join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = b.empresacorrida_id and ei.estado_id = eo.estado_id");
		sb.append(" left join empresa_imposto eis on eis.activo = 1 and eis.empresa_id = b.empresacorrida_id and eis.estado_id = eos.estado_id");
		sb.append(" where");
		sb.append("   b.activo = 1");
		sb.append("   and b.tipoventa_id = 3");
		sb.append("   and (b.indstatusboleto like 'V' or b.indstatusboleto like 'C')");
		sb.append("   and b.empresacorrida_id = ?");
		sb.append("   and (b.fechorventa >= to_date(?, 'dd/MM/YYYY hh24:mi:ss') and b.fechorventa <= to_date(?, 'dd/MM/YYYY hh24:mi:ss'))");
		// The state filter uses LIKE, so the caller may pass a pattern with wildcards.
		sb.append("   and (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) like ?");
		
		try {
			PreparedStatement ps = con.prepareStatement(sb.toString());
			ps.setLong(1, empresaId);
			// Both ends are widened to whole days, so the period covers the start day from
			// 00:00:00 through the end day at 23:59:59.
			ps.setString(2, DateUtil.getStringDate(inicio, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(3, DateUtil.getStringDate(fim, "dd/MM/yyyy") + " 23:59:59");
			ps.setString(4, cveestado);

			ResultSet rs = ps.executeQuery();

			ExportacaoRMDTipoDBP registro = null;
			
			// Rows are grouped by destination state, CFOP, origin state and origin municipality
			Map<String, ExportacaoRMDTipoDBP> group = new HashMap<String, ExportacaoRMDTipoDBP>();
			
			while (rs.next()) {
				// Key made from destination state, operation code, origin state and origin
				// municipality. The code fields and tax settings are read only from the first row
				// of each key.
				String key = rs.getString("estado_destino") + "|" + rs.getInt("cod_operacao") + "|" + rs.getString("estado_origem") + "|" + rs.getInt("municipio_origem");
				if (group.containsKey(key)) {
					registro = group.get(key);
				} else {
					registro = new ExportacaoRMDTipoDBP();

					registro.setUfDestino(rs.getString("estado_destino"));
					registro.setCfop(rs.getInt("cod_operacao"));
					registro.setUfOrigem(rs.getString("estado_origem"));
					registro.setMunicipioOrigem(rs.getInt("municipio_origem"));
					
					registro.setCodigoSituacaoTribColunaB(null);
					if (rs.getInt("isenta") == 1) {
						registro.setCodigoSituacaoTribColunaB(40);
					}
					// Runs only when the row is not exempt. A missing or zero reduction gives code
					// 0, any other value gives 20.
					if (registro.getCodigoSituacaoTribColunaB() == null) {
						registro.setCodigoSituacaoTribColunaB(rs.getInt("red_base_calc_icms") == 0 ? 0 : 20);
					}

					registro.setValorBaseCalculoICMS(BigDecimal.ZERO);
					registro.setValorTotal(BigDecimal.ZERO);
					registro.setValorICMS(BigDecimal.ZERO);
					registro.setValorICMSIsento(BigDecimal.ZERO);
					registro.setValorICMSOutros(BigDecimal.ZERO);
				}
				
				BigDecimal valorTotal = rs.getBigDecimal("valor_total");
				BigDecimal red_base_calc_icms = rs.getBigDecimal("red_base_calc_icms");
                BigDecimal porc_red_municipal = rs.getBigDecimal("porc_red_municipal");
                BigDecimal porc_red_estadual = rs.getBigDecimal("porc_red_estadual");
				BigDecimal tributacao_importacao = rs.getBigDecimal("tributacao_importacao");
				
				BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;
				BigDecimal valorIsenta = BigDecimal.ZERO;
				BigDecimal valorIsentaOutros = BigDecimal.ZERO;
				
				// Within one metropolitan region, the whole price goes to the exempt amount and
				// adds nothing to the group total or to the ICMS base.
				if (rs.getInt("reg_metropolitana") == 1) {
					valorIsenta = valorTotal;
					valorTotal = BigDecimal.ZERO;
				} else {
					if (red_base_calc_icms != null) {
						// The base is reduced by a percentage. For example, a total of 100 with a
						// reduction of 20 gives 100 - 100 * 0.20 = 80.
						valorBaseCalculoICMS = valorTotal.subtract(valorTotal.multiply(red_base_calc_icms.divide(BigDecimal.valueOf(100.0))));
					} else {
						valorBaseCalculoICMS = valorTotal;
					}
				}

				// The rate is stored as a percentage before it is scaled. With no rate, the ICMS
				// for this row is zero.
				registro.setAliquotaICMS(tributacao_importacao);
				if (tributacao_importacao == null) {
					tributacao_importacao = BigDecimal.ZERO;
				} else {
					if (red_base_calc_icms != null) {
					    BigDecimal porc_red = BigDecimal.ZERO;
					    if (rs.getString("estado_origem").equals(rs.getString("estado_destino"))) {
				            if (porc_red_municipal != null) {
		                        porc_red = porc_red_municipal;
				            }
				        } else {
		                    if (porc_red_estadual != null) {
		                        porc_red = porc_red_estadual;
		                    }
				        }
						// The municipal reduction applies when origin and destination are the same
						// state, otherwise the state reduction. A missing reduction counts as 0.
						BigDecimal porc = tributacao_importacao.subtract(porc_red.divide(BigDecimal.valueOf(100.0)));
						valorIsentaOutros = valorTotal.multiply(porc);
					}
					// Converts the percentage to a fraction. For example, 12 becomes 0.12, so a
					// base of 80 gives an ICMS of 9.6.
					tributacao_importacao = MoneyHelper.dividir(tributacao_importacao, BigDecimal.valueOf(100.0));
				}
				
				BigDecimal valorICMS = MoneyHelper.multiplicar(valorBaseCalculoICMS, tributacao_importacao);
				
				registro.setValorBaseCalculoICMS(registro.getValorBaseCalculoICMS().add(valorBaseCalculoICMS));
				registro.setValorTotal(registro.getValorTotal().add(valorTotal));
				registro.setValorICMS(registro.getValorICMS().add(valorICMS));
				registro.setValorICMSIsento(registro.getValorICMSIsento().add(valorIsenta));
				registro.setValorICMSOutros(registro.getValorICMSOutros().add(valorIsentaOutros));
				
				group.put(key, registro);
			}
			
			// The list follows HashMap iteration order, so the order of the records is not
			// defined.
			Iterator<Entry<String, ExportacaoRMDTipoDBP>> it = group.entrySet().iterator();
			
			while (it.hasNext()) {
				Entry<String, ExportacaoRMDTipoDBP> e = it.next();
				retorno.add(e.getValue());
			}
			
			rs.close();
			ps.close();
		
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		return retorno;
	}
}
