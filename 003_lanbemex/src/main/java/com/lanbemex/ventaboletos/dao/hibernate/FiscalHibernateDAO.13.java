package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoSeqBPS;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoSeqDBP;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.DetalhadoRMD;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository("fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {

	private static final Logger log = Logger.getLogger(FiscalHibernateDAO.class);

	@Override
	@Deprecated
	public List<ExportacaoRMDTipoSeqBPS> buscarRegistroRMDSeqTipoBPS(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado) {
		List<ExportacaoRMDTipoSeqBPS> listaBPS = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		sb.append(" select");
		sb.append("   ei.codestabelecimento as cod_estabelecimento,");
		// Every origin and destination value prefers the alias stop when an alias_servico row
		// matched, and falls back to the real stop when it did not.
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN eo.estado_id ELSE eos.estado_id END) as cod_participante,");
		sb.append("   (CASE WHEN b.indstatusboleto like 'C' THEN 1 ELSE 0 END) as cancelado,");
		sb.append("   b.aidf_id,");
		sb.append("   a.acfiscal as num_aidf,");
		sb.append("   a.serie as serie,");
		sb.append("   a.subserie as subserie,");
		sb.append("   b.feccreacion as data_emissao,");
		sb.append("   b.numfoliopreimpreso as num_formulario,");
		sb.append("   b.preciopagado as valor_total,");
		sb.append("   b.rmd_id,");
		sb.append("   r.acfiscal as num_aidf_rmd,");
		sb.append("   r.serie as serie_rmd,");
		sb.append("   r.subserie as subserie_rmd,");
		sb.append("   b.foliormd as num_rmd,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		// 5357 when origin and destination states match, 6357 otherwise. The same expression is
		// repeated in the ORDER BY, so both must change together.
		sb.append("   (CASE WHEN ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END)) THEN 5357 ELSE 6357 END) as cod_operacao,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		// The nvl defaults -1 and -2 differ on purpose, so two stops without a metropolitan region
		// never count as the same region.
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
		// The alias match accepts a row for the exact corrida or one with a null corrida. If both
		// exist, the ticket row is returned twice and counted twice in the totals.
		sb.append(" left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id");
		sb.append(" left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" left join estado eds on eds.estado_id = cds.estado_id");
		// This is an inner join on the real origin state. Tickets whose company has no active tax
		// row for that state are left out even when an alias applies.
		sb.append(" join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = b.empresacorrida_id and ei.estado_id = eo.estado_id");
		sb.append(" left join empresa_imposto eis on eis.activo = 1 and eis.empresa_id = b.empresacorrida_id and eis.estado_id = eos.estado_id");
		sb.append(" join aidf a on a.aidf_id = b.aidf_id");
		sb.append(" join aidf r on r.aidf_id = b.rmd_id");
		sb.append(" where");
		sb.append("   b.activo = 1");
		sb.append("   and b.tipoventa_id = 3");
		sb.append("   and (b.indstatusboleto like 'V' or b.indstatusboleto like 'C')");
		sb.append("   and b.empresacorrida_id = ?");
		// The dates are sent as text covering whole days. The 23:59:59 upper bound leaves out any
		// fractional second after it.
		sb.append("   and (b.fechorventa >= to_date(?, 'dd/MM/YYYY hh24:mi:ss') and b.fechorventa <= to_date(?, 'dd/MM/YYYY hh24:mi:ss'))");
		// The state filter uses LIKE, so a wildcard in cveestado selects several states.
		sb.append("   and (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) like ?");
		sb.append(" order by b.fechorventa, b.numfoliopreimpreso, (CASE WHEN ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END)) THEN 5357 ELSE 6357 END), (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END)");
		
		try {
			PreparedStatement ps = connection.prepareStatement(sb.toString());
			ps.setLong(1, empresaId);
			ps.setString(2, DateUtil.getStringDate(inicio, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(3, DateUtil.getStringDate(fim, "dd/MM/yyyy") + " 23:59:59");
			ps.setString(4, cveestado);
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			ResultSet rs = ps.executeQuery();
			ExportacaoRMDTipoSeqBPS registroBPS = null;
			ExportacaoRMDTipoSeqDBP registroDBP = null;
			// numeroFinal starts at 0, so the first row opens a record only when its form number
			// is not 1 or its date or CFOP differs from the initial values. A first form numbered
			// 1 with CFOP 0 would leave registroBPS null.
			Long numeroInicial = 0l;
			Long numeroFinal = 0l;
			String dataEmissaoControle = "";
			Integer cfopControle = 0;
			Integer quantidadeTotal = 0;
			Integer quantidadeCancelado = 0;
			BigDecimal totalizador = BigDecimal.ZERO;
			
			while (rs.next()){
				Integer codigoEstabelecimento = rs.getInt("cod_estabelecimento");
				String numeroAIDF = rs.getString("num_aidf");
				String serieAIDF = rs.getString("serie");
				String subSerieAIDF = rs.getString("subserie");
				String numeroAIDFRMD = rs.getString("num_aidf_rmd");
				String serieAIDFRMD = rs.getString("serie_rmd");
				String subSerieAIDFRMD = rs.getString("subserie_rmd");
				Integer numeroRMD = rs.getInt("num_rmd");
				String dataEmissao = sdf.format(rs.getDate("data_emissao"));
				Long numeroFormulario = rs.getLong("num_formulario");
				
				String ufDestino = rs.getString("estado_destino");
				Integer cfop = rs.getInt("cod_operacao");
				
				String ufOrigem = rs.getString("estado_origem");
				Integer municipioOrigem = rs.getInt("municipio_origem");
				Boolean isenta = rs.getInt("isenta") == 1 ? true : false;
				Boolean cancelado = rs.getInt("cancelado") == 1 ? true : false;
				BigDecimal valorTotal = rs.getBigDecimal("valor_total");
				BigDecimal red_base_calc_icms = rs.getBigDecimal("red_base_calc_icms");
				BigDecimal porc_red_municipal = rs.getBigDecimal("porc_red_municipal");
				BigDecimal porc_red_estadual = rs.getBigDecimal("porc_red_estadual");
				BigDecimal tributacao_importacao = rs.getBigDecimal("tributacao_importacao");
				
				//Novo registro BPS?
				//Alterou o número do formulário? quebra a sequencia, adiciona um novo registro
				//Alterou o C.F.O? adiciona um novo registro
				if (numeroFinal + 1 != numeroFormulario || !dataEmissaoControle.equals(dataEmissao) || !cfopControle.equals(cfop)){ 
					numeroInicial = numeroFormulario;
					dataEmissaoControle = dataEmissao;
					cfopControle = cfop;
					
					registroBPS = new ExportacaoRMDTipoSeqBPS();
					registroBPS.setEspecie("BPR");
					registroBPS.setNumeroInicial(numeroInicial);
					registroBPS.setCodigoEstabelecimento(codigoEstabelecimento);
					registroBPS.setNumeroAIDF(numeroAIDF);
					registroBPS.setSerieAIDF(serieAIDF);
					registroBPS.setSubSerieAIDF(subSerieAIDF);
					registroBPS.setNumeroAIDFRMD(numeroAIDFRMD);
					registroBPS.setSerieAIDFRMD(serieAIDFRMD);
					registroBPS.setSubSerieAIDFRMD(subSerieAIDFRMD);
					registroBPS.setNumeroRMD(numeroRMD);
					registroBPS.setDataEmissao(dataEmissao);
					registroBPS.setInfoPadraoBilhetePassagem("00000060");
					listaBPS.add(registroBPS);

					// The counters restart with each record. The setters below overwrite the
					// record's totals after every row, so the record always holds the running
					// values.
					quantidadeTotal = 0;
					quantidadeCancelado = 0;
					totalizador = BigDecimal.ZERO;
				}
				
				quantidadeTotal++;
				if (cancelado){
					quantidadeCancelado++;
				} else {
					// Cancelled tickets are counted but never added to the value total.
					totalizador = MoneyHelper.somar(totalizador, valorTotal);
				}
				
				numeroFinal = numeroFormulario;
				registroBPS.setNumeroFinal(numeroFinal);
				registroBPS.setQuantidadeTotal(quantidadeTotal);
				registroBPS.setQuantidadeCancelados(quantidadeCancelado);
				registroBPS.setValorTotal(totalizador);

				// DBP entries are grouped per destination state inside the current BPR. The lookup
				// relies on the equality defined in ExportacaoRMDTipoSeqDBP. CFOP, origin and tax
				// situation come from the first ticket seen for that state.
				registroDBP = new ExportacaoRMDTipoSeqDBP(ufDestino);
				Integer indice = registroBPS.getListaDBP().indexOf(registroDBP);
				if (indice == -1){
					registroBPS.getListaDBP().add(registroDBP);
					
					registroDBP.setCfop(cfop);
					registroDBP.setUfOrigem(ufOrigem);
					registroDBP.setMunicipioOrigem(municipioOrigem);
					
					registroDBP.setCodigoSituacaoTribColunaB(null);
					// Tax situation 40 for metropolitan-exempt rows. Otherwise it is 20 when a
					// non-zero base reduction exists, and 0 when it does not.
					if (isenta){
						registroDBP.setCodigoSituacaoTribColunaB(40);
					}
					if (registroDBP.getCodigoSituacaoTribColunaB() == null){
						registroDBP.setCodigoSituacaoTribColunaB(red_base_calc_icms != null && red_base_calc_icms.compareTo(BigDecimal.ZERO) != 0 ? 20 : 0);
					}
					registroDBP.setValorBaseCalculoICMS(BigDecimal.ZERO);
					registroDBP.setValorTotal(BigDecimal.ZERO);
					registroDBP.setValorICMS(BigDecimal.ZERO);
					registroDBP.setValorICMSIsento(BigDecimal.ZERO);
					registroDBP.setValorICMSOutros(BigDecimal.ZERO);
				} else {
					registroDBP = (ExportacaoRMDTipoSeqDBP) registroBPS.getListaDBP().get(indice);
				}
				
				//Adicionar valor atual a todos os totalizadores
				BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;
				BigDecimal valorIsenta = BigDecimal.ZERO;
				BigDecimal valorIsentaOutros = BigDecimal.ZERO;
				// For metropolitan trips the whole value goes to the exempt column, and the value
				// used afterwards is zero, so no base or ICMS is added.
				if (rs.getInt("reg_metropolitana") == 1){
					valorIsenta = valorTotal;
					valorTotal = BigDecimal.ZERO;
				} else {
					//Redução base de calculo
					if (red_base_calc_icms != null){
						// The reduction is a percentage. Example: value 100 with a reduction of 20
						// gives a base of 100 - 100*0.20 = 80. The divide has no rounding context,
						// which works because dividing by 100 always terminates.
						valorBaseCalculoICMS = valorTotal.subtract(valorTotal.multiply(red_base_calc_icms.divide(BigDecimal.valueOf(100.0))));
					} else {
						valorBaseCalculoICMS = valorTotal;
					}
				}
				
	            // The rate is stored before it is converted to a fraction below, so the DBP keeps
	            // the percentage form, for example 12, not 0.12.
	            registroDBP.setAliquotaICMS(tributacao_importacao);
	            
				if (tributacao_importacao == null){
					tributacao_importacao = BigDecimal.ZERO;
				} else {
					if (red_base_calc_icms != null){
						BigDecimal porc_red = BigDecimal.ZERO;
						if (rs.getString("estado_origem").equals(rs.getString("estado_destino"))){
							if (porc_red_municipal != null){
								porc_red = porc_red_municipal;
							}
						} else {
							if (porc_red_estadual != null){
								porc_red = porc_red_estadual;
							}
						}
						// The tax rate is still a percentage here while the reduction has been
						// turned into a fraction. The two are subtracted without bringing them to
						// the same scale.
						BigDecimal porc = (tributacao_importacao.subtract(porc_red.divide(BigDecimal.valueOf(100.0))));
						valorIsentaOutros = valorTotal.multiply(porc);
					}
					tributacao_importacao = MoneyHelper.dividir(tributacao_importacao, BigDecimal.valueOf(100.0));
				}
				
				//ICMS
				BigDecimal valorICMS = MoneyHelper.multiplicar(valorBaseCalculoICMS, tributacao_importacao);
				
				//Adiciona aos totalizadores do participante e do total geral
				registroDBP.setValorBaseCalculoICMS(registroDBP.getValorBaseCalculoICMS().add(valorBaseCalculoICMS));
				registroDBP.setValorTotal(registroDBP.getValorTotal().add(valorTotal));
				registroDBP.setValorICMS(registroDBP.getValorICMS().add(valorICMS));
				registroDBP.setValorICMSIsento(registroDBP.getValorICMSIsento().add(valorIsenta));
				registroDBP.setValorICMSOutros(registroDBP.getValorICMSOutros().add(valorIsentaOutros));
				
			}
			rs.close();
			ps.close();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} 
		
		return listaBPS;
	}

	@Override
	public void cancelarRMDBoleto(Connection connection, Date inicio, Date fim, Integer empresaId, Estado estado, Aidf aidf, String folioInicial, String folioFinal, boolean isCancela, boolean isInativa,
			boolean isECF, boolean isBPR) {
		List<String> boletos = new ArrayList<>();
		String boletoAgr = null;
		int cont = 0;
		List<String> foliosRmd = new ArrayList<>();

		if (isCancela) {
			this.cancelaFolioConsumoRmd(connection, empresaId, estado.getEstadoId(), aidf.getAidfId(), folioInicial, folioFinal, inicio, fim);
		} else {
			this.inativarFolioConsumoRmd(connection, empresaId, estado.getEstadoId(), aidf.getAidfId(), folioInicial, folioFinal, inicio, fim);
		}

		// All the ticket rows for the range are read after the folios are updated. Distinct RMD
		// folios are collected, and the caja ids are joined into comma-separated groups.
		for (DetalhadoRMD brp : this.buscarRegistroImpressaoBPR(connection, inicio, fim, empresaId, estado.getCveestado(), aidf.getAidfId(), folioInicial, folioFinal, isBPR, isECF, true)) {
			if (!foliosRmd.contains(brp.getFoliormd())) {
				foliosRmd.add(brp.getFoliormd());
			}

			// Agrupa os ids de caixa em blocos de até 999 itens
			if (cont == 999) {
				boletos.add(boletoAgr);
				boletoAgr = null;
				cont = 0;
			}
			if (boletoAgr == null) {
				boletoAgr = brp.getCajaId().toString();
			} else {
				boletoAgr = boletoAgr + " ," + brp.getCajaId();
			}
			cont++;
		}
		// The last group is always added, even when it is null because no rows were found.
		boletos.add(boletoAgr);

		// RMD consumption rows are inserted only when inactivating, with one insert per distinct
		// folio.
		if (isInativa) {
			for (String folio : foliosRmd) {
				this.insereConsulmoFolioRMD(connection, inicio, empresaId, estado.getEstadoId(), aidf, folio, isCancela, isInativa, false, isECF, isBPR, null, null, null, null, null, null);
			}
		}

		this.marcarRMDCaja(connection, boletos, null, null);

	}

	/**
	 * Marks printed, active folio_consumo_rmd rows in the range as cancelled. They stay active.
	 * Errors are logged, not rethrown.
	 */
	private void cancelaFolioConsumoRmd(Connection connection, Integer empresaId, Integer estadoId, Long rmdId, String folioInicial, String folioFinal, Date inicio, Date fim) {
		PreparedStatement pstmt = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(" update folio_consumo_rmd ");
			sb.append(" set activo = 1, fecmodif = sysdate, indcancelacion = 1 ");
			sb.append(" where activo = 1 ");
			sb.append(" and indimpresso = 1 ");
			sb.append(" and rmd_id = ? ");
			sb.append(" and empresa_id = ? ");
			sb.append(" and estado_id = ? ");
			// The folio range is compared as text, so the order is lexical: "10" comes before "9"
			// unless the folios have equal width.
			sb.append(" and folio between ? and ?  ");
			sb.append(" and fechorfolio between to_date(?,'dd/MM/yyyy HH24:MI:SS') and to_date(?,'dd/MM/yyyy HH24:MI:SS') ");

			pstmt = connection.prepareStatement(sb.toString());

			pstmt.setInt(1, rmdId.intValue());
			pstmt.setInt(2, empresaId);
			pstmt.setInt(3, estadoId);
			pstmt.setString(4, folioInicial);
			pstmt.setString(5, folioFinal);
			pstmt.setString(6, DateUtil.getStringDate(inicio, "dd/MM/yyyy") + " 00:00:00");
			pstmt.setString(7, DateUtil.getStringDate(fim, "dd/MM/yyyy") + " 23:59:59");
			pstmt.executeUpdate();
		} catch (Exception e) {
			log.error("", e);
		} finally {

			try {
				if (pstmt != null && !pstmt.isClosed()) {
					pstmt.close();

				}
			} catch (Exception e) {
				log.error("", e);
			}
		}
	}

	/**
	 * Deactivates the same set of rows that cancelaFolioConsumoRmd would cancel. Errors are
	 * logged, not rethrown.
	 */
	private void inativarFolioConsumoRmd(Connection connection, Integer empresaId, Integer estadoId, Long rmdId, String folioInicial, String folioFinal, Date inicio, Date fim) {
		PreparedStatement pstmt = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(" update folio_consumo_rmd ");
			sb.append(" set activo = 0, fecmodif = sysdate ");
			sb.append(" where activo = 1 ");
			sb.append(" and indimpresso = 1 ");
			sb.append(" and rmd_id = ? ");
			sb.append(" and empresa_id = ? ");
			sb.append(" and estado_id = ? ");
			sb.append(" and folio between ? and ?  ");
			sb.append(" and fechorfolio between to_date(?,'dd/MM/yyyy HH24:MI:SS') and to_date(?,'dd/MM/yyyy HH24:MI:SS') ");

			pstmt = connection.prepareStatement(sb.toString());
			pstmt.setInt(1, rmdId.intValue());
			pstmt.setInt(2, empresaId);
			pstmt.setInt(3, estadoId);
			pstmt.setString(4, folioInicial);
			pstmt.setString(5, folioFinal);
			pstmt.setString(6, DateUtil.getStringDate(inicio, "dd/MM/yyyy") + " 00:00:00");
			pstmt.setString(7, DateUtil.getStringDate(fim, "dd/MM/yyyy") + " 23:59:59");
			pstmt.executeUpdate();
		} catch (Exception e) {
			log.error("", e);
		} finally {

			try {
				if (pstmt != null && !pstmt.isClosed()) {
					pstmt.close();

				}
			} catch (Exception e) {
				log.error("", e);
			}
		}
	}

}
