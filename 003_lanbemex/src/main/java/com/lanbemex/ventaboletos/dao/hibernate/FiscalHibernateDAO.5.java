package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECF;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFBase;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionNaoFiscalVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository("fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {

	private static final Logger log = Logger.getLogger(FiscalHibernateDAO.class);

	@Override
	public int gerarRegistroP2_F2(List<EsquemaCorrida> lsEsquemaCorrida, Date dataDe, Date dataAte) throws SQLException {
		// The return value is the sum of the counts from both generators. P2 runs before F2, and
		// an SQLException from P2 stops F2 from running.
		int gerarRegistroP2 = 0;
		gerarRegistroP2 = gerarRegistroP2(lsEsquemaCorrida, dataDe, dataAte);
		int gerarRegistroF2 = 0;
		gerarRegistroF2 = gerarRegistroF2(lsEsquemaCorrida, dataDe, dataAte);
		return gerarRegistroP2 + gerarRegistroF2;
	}

	@SuppressWarnings("resource")
	@Override
	public List<ImportacionNaoFiscalVO> buscaDatosNaoFiscais(Date inicio, Date fim, Integer empresaId,
			Integer estadoId, Connection connection) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuilder sQuery = new StringBuilder();
		sQuery.append(
				"SELECT TEE.TIPOEVENTOEXTRA_ID AS TIPOEVENTOEXTRAID, TEE.DESCTIPOEVENTO AS DESCTIPOEVENTO, ")
				.append("     TRUNC(CD.FECHORVTA) AS FECHORVTA, SUM(CD.PRECIO) AS TOTAL ")
				.append("FROM TIPO_EVENTO_EXTRA TEE ")
				.append("JOIN EVENTO_EXTRA EE ON TEE.TIPOEVENTOEXTRA_ID = EE.TIPOEVENTOEXTRA_ID ")
				.append("JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = EE.PUNTOVENTA_ID ")
				.append("JOIN PARADA PA ON PA.PARADA_ID = PV.PARADA_ID ")
				.append("JOIN CIUDAD CI ON CI.CIUDAD_ID = PA.CIUDAD_ID ")
				.append("JOIN ESTADO ES ON ES.ESTADO_ID = CI.ESTADO_ID ")
				.append("LEFT JOIN CAJA_DIVERSOS CD ON EE.EVENTOEXTRA_ID = CD.EVENTOEXTRA_ID ")
				.append("WHERE TEE.ACTIVO = 1 ")
				.append("AND EE.EMPRESA_ID = ? ")
				.append("AND TRUNC(CD.FECHORVTA) BETWEEN ? AND ? ")
				.append(isEstadoTodos(estadoId) ? "" : " AND ES.ESTADO_ID = ? ")
				.append("GROUP BY TEE.TIPOEVENTOEXTRA_ID, TEE.DESCTIPOEVENTO, TRUNC(CD.FECHORVTA) ")
				.append("ORDER BY TRUNC(CD.FECHORVTA), TEE.DESCTIPOEVENTO ");

		// Neither the statement nor the result set is closed here; the caller's connection owns
		// them.
		stmt = connection.prepareStatement(sQuery.toString());
		stmt.setInt(1, empresaId);
		// Only the date part is bound, which matches the TRUNC on FECHORVTA, so the end day is
		// included in full.
		stmt.setDate(2, new java.sql.Date(inicio.getTime()));
		stmt.setDate(3, new java.sql.Date(fim.getTime()));
		if (!isEstadoTodos(estadoId)) {
			stmt.setInt(4, estadoId);
		}
		rset = stmt.executeQuery();
		List<ImportacionNaoFiscalVO> importacionNaoFiscalVOs = new ArrayList<>();
		while (rset.next()) {
			ImportacionNaoFiscalVO importacionNaoFiscal = new ImportacionNaoFiscalVO();
			importacionNaoFiscal.setTipoeventoextraId(rset.getInt("TIPOEVENTOEXTRAID"));
			importacionNaoFiscal.setDesctipoevento(rset.getString("DESCTIPOEVENTO"));
			importacionNaoFiscal.setFechorvta(rset.getDate("FECHORVTA"));
			importacionNaoFiscal.setTotal(rset.getBigDecimal("TOTAL"));
			importacionNaoFiscalVOs.add(importacionNaoFiscal);
		}
		return importacionNaoFiscalVOs;

	}

	@Override
	public ExportacaoECF buscarRegistroECF(Connection connection, Date inicio, Date fim, Integer empresaId,
			String cveestado) {
		ExportacaoECF exportacaoECF = new ExportacaoECF();
		StringBuilder sb = new StringBuilder();
		sb.append(" select distinct");
		// When no fiscal_r2 row matches this printer and day, the serial number and ECF are
		// prefixed with 'X' and every counter defaults to '000001', so each sale still exports
		// with placeholder reduction data.
		sb.append(" 	(case when r2.numserie20 is null then 'X' else '' end) || imp.numserie20 as ecf,");
		sb.append(" 	(case when r2.numserie20 is null then 'X' else '' end) || imp.numserie as numserie,");
		sb.append(" 	(case when r2.numserie20 is null then '000001' else r2.cooinicial end) as cooinicial,");
		sb.append(" 	(case when r2.numserie20 is null then '000001' else r2.coofinal end) as coofinal,");
		sb.append(" 	(case when r2.numserie20 is null then '000001' else r2.crz end) as crz,");
		sb.append(" 	(case when r2.numserie20 is null then '000001' else r2.cro end) as cro,");
		sb.append("  	(case when r2.numserie20 is null then '000001' else r2.coo end) as r2_coo,");
		sb.append(" 	to_char(c.feccreacion, 'yyyymmdd') as datamov,");
		sb.append(" 	(case when r4.caja_id is null then '000001' else r4.coo end) as r4_coo,");
		sb.append(" 	(case when s.aliasorigen_id is null then ei.codestabelecimento else eis.codestabelecimento end) as codestabelecimento,");
		sb.append(" 	e.codestabelecimento as codestabelecimentoimpressora,");
		sb.append(" 	imp.numeroidentificacao as numeroidentificacao,");
		// isenta is 1 only when origin and destination share a metropolitan region. The different
		// coalesce defaults, -1 and -2, keep two null regions from counting as equal.
		sb.append(" 	(case when (coalesce(case when s.aliasorigen_id is null then po.regionmetropolitana_id else pos.regionmetropolitana_id end, -1) = coalesce(case when s.aliasorigen_id is null then pd.regionmetropolitana_id else pds.regionmetropolitana_id end, -2)) then 1 else 0 end) as isenta,");
		sb.append(" 	((case when coalesce(r.indtribtarifa,0) = 1 then c.preciopagado else 0 end) + (case when coalesce(r.indtribtaxaembarque,0) = 1 then c.importetaxaembarque else 0 end) + (case when coalesce(r.indtribpedagio,0) = 1 then c.importepedagio else 0 end)) as valortributado,");
		sb.append(" 	(case when s.aliasorigen_id is null then co.codibge else cos.codibge end) as municipio_origem,");
		sb.append(" 	(case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) as estado_origem,");
		sb.append(" 	(case when s.aliasdestino_id is null then cd.codibge else cds.codibge end) as municipio_destino,");
		sb.append(" 	(case when s.aliasdestino_id is null then ed.cveestado else eds.cveestado end) as estado_destino,");
		sb.append(" 	(case when s.aliasorigen_id is null then ei.porcredbaseicms else eis.porcredbaseicms end) as red_base_calc_icms,");
		sb.append(" 	(case when s.aliasorigen_id is null then ei.porcredmunicipal else eis.porcredmunicipal end) as porc_red_municipal,");
		sb.append(" 	(case when s.aliasorigen_id is null then ei.porcredestadual else eis.porcredestadual end) as porc_red_estadual,");
		sb.append(" 	(case when s.aliasorigen_id is null then ei.tributacaoimportacao else eis.tributacaoimportacao end) as tributacao_importacao,");
		sb.append(" 	coalesce(c.preciopagado,0) + coalesce(c.importetaxaembarque,0) + coalesce(c.importeseguro,0) + coalesce(c.importepedagio,0) + coalesce(c.importeoutros,0) as valortotal,");
		sb.append(" 	c.numfoliosistema as numfoliosistema,");
		sb.append(" 	c.caja_id");
		sb.append(" from caja c");
		sb.append(" join ruta r on r.ruta_id = c.ruta_id");
		sb.append(" join parada po on po.parada_id = c.origen_id and po.activo = 1 ");
		sb.append(" join ciudad co on co.ciudad_id = po.ciudad_id and co.activo = 1 ");
		sb.append(" join estado eo on eo.estado_id = co.estado_id and eo.activo = 1 ");
		sb.append(" join parada pd on pd.parada_id = c.destino_id");
		sb.append(" join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id and ei.estado_id = eo.estado_id and ei.activo = 1 ");
		sb.append(" join fiscal_impressora imp on imp.numserie = c.serieimpfiscal");
		sb.append(" left join estado e on e.estado_id = imp.estadolocal_id");
		sb.append(" left join alias_servico s on s.origen_id = c.origen_id and s.destino_id = c.destino_id and (s.corrida_id = c.corrida_id or s.corrida_id is null) and s.ruta_id = c.ruta_id and s.activo = 1 ");
		sb.append(" left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" left join empresa_imposto eis on eis.empresa_id = c.empresacorrida_id and eis.estado_id = eos.estado_id");
		sb.append(" left join fiscal_r4 r4 on r4.caja_id = c.caja_id");
		sb.append(" left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD')");
		sb.append(" where c.activo = 1 ");
		// When an alias origin exists, the tax row for the alias state (eis) must be active;
		// otherwise the row for the real origin state (ei) must be. A missing row coalesces to 0
		// and the sale is excluded.
		sb.append(" and coalesce(case when s.aliasorigen_id is null then ei.activo else eis.activo end, 0) = 1 ");
		sb.append(" and c.serieimpfiscal is not null ");
		// Two kinds of sale qualify: an original, uncancelled ticket with a system folio, or a
		// reprint whose status is 'E'.
		sb.append(" and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1)) ");
		sb.append(" and (coalesce(c.preciopagado,0) + coalesce(c.importetaxaembarque,0) + coalesce(c.importeseguro,0) + coalesce(c.importepedagio,0) + coalesce(c.importeoutros,0)) > 0 ");
		// Only sales with a positive taxed value are kept. This repeats the valortributado
		// expression, so both must change together.
		sb.append(" and ((case when coalesce(r.indtribtarifa,0) = 1 then c.preciopagado else 0 end) + (case when coalesce(r.indtribtaxaembarque,0) = 1 then c.importetaxaembarque else 0 end) + (case when coalesce(r.indtribpedagio,0) = 1 then c.importepedagio else 0 end)) > 0 ");
		sb.append(" and c.feccreacion >= to_date(?,'DD/MM/YYYY HH24:MI:SS') and c.feccreacion <= to_date(?,'DD/MM/YYYY HH24:MI:SS') ");
		sb.append(" and c.empresacorrida_id = ? ");
		sb.append(" and c.num_bpe is null ");
		// The state filter uses the alias origin state when present, matching the estado_origem
		// column.
		sb.append(" and ((case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) = ?) ");

		try {
			PreparedStatement ps = connection.prepareStatement(sb.toString());
			// The day bounds are passed as strings matching the to_date mask 'DD/MM/YYYY
			// HH24:MI:SS', covering from 00:00:00 on the start day to 23:59:59 on the end day. For
			// example, 05/03 to 07/03 selects three whole days.
			ps.setString(1, DateUtil.getStringDate(inicio, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(2, DateUtil.getStringDate(fim, "dd/MM/yyyy") + " 23:59:59");
			ps.setLong(3, empresaId);
			ps.setString(4, cveestado);

			ResultSet rs = ps.executeQuery();

			ExportacaoECFBase registro = null;
			while (rs.next()) {
				BigDecimal valortributado = BigDecimal.ZERO;
				BigDecimal valortotal = BigDecimal.ZERO;
				if (rs.getBigDecimal("valortributado") != null) {
					valortributado = rs.getBigDecimal("valortributado");
				}
				if (rs.getBigDecimal("valortotal") != null) {
					valortotal = rs.getBigDecimal("valortotal");
				}

				registro = new ExportacaoECFBase();
				registro.setEcf(rs.getString("ecf"));
				registro.setNumeroSerie(rs.getString("numserie"));
				// The counter columns are parsed with Integer.valueOf, so a null or non-numeric
				// value throws; that exception is caught below and the rest of the result set is
				// skipped.
				registro.setCooInicial(Integer.valueOf(rs.getString("cooinicial")));
				registro.setCooFinal(Integer.valueOf(rs.getString("coofinal")));
				registro.setContadorReducao(Integer.valueOf(rs.getString("crz")));
				registro.setCro(Integer.valueOf(rs.getString("cro")));
				registro.setCooReducaoZ(Integer.valueOf(rs.getString("r2_coo")));
				registro.setDataEmissao(rs.getString("datamov"));
				registro.setCoo(Integer.valueOf(rs.getString("r4_coo")));
				registro.setEstabelecimento(rs.getString("codestabelecimento"));
				registro.setEstabelecimentoECF(rs.getString("codestabelecimentoimpressora"));
				// A null or empty identification number is exported as "0".
				registro.setNumeroIdentificacaoECF(rs.getString("numeroidentificacao") != null
						&& !rs.getString("numeroidentificacao").isEmpty() ? rs.getString("numeroidentificacao") : "0");
				registro.setUfOrigem(rs.getString("estado_origem"));
				registro.setMunicipioOrigem(Integer.valueOf(rs.getString("municipio_origem")));
				registro.setMunicipioDestino(Integer.valueOf(rs.getString("municipio_destino")));
				registro.setUfDestino(rs.getString("estado_destino"));
				registro.setReducaoBaseCalcICMS(rs.getBigDecimal("red_base_calc_icms"));
				registro.setPorcReducaoMunicipal(rs.getBigDecimal("porc_red_municipal"));
				registro.setPorcReducaoEstadual(rs.getBigDecimal("porc_red_estadual"));
				registro.setTributacaoImportacao(rs.getBigDecimal("tributacao_importacao"));
				registro.setNumFolioSistema(rs.getString("numFolioSistema"));
				registro.setInfoPadraoBilhetePassagem("00000060");
				registro.setIsenta(rs.getInt("isenta"));
				registro.setValorTributado(valortributado);
				registro.setValorTotal(valortotal);

				exportacaoECF.getListaRegistroECF().add(registro);

			}
			rs.close();
			ps.close();
			// gerarListas runs only after every row has been read; if any row fails, it is skipped
			// and the returned object keeps whatever rows were added before the failure.
			exportacaoECF.gerarListas();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return exportacaoECF;
	}

	@Override
	public void limparCache(Connection connection) {
		// The cache command is taken from the constant LIMPA_CACHE_RELATORIOS. When that constant
		// is missing or blank, nothing runs.
		ConstanteService constanteService = (ConstanteService)AppContext.getApplicationContext().getBean("constanteService");
		Constante contante = constanteService.buscarPorNomeConstante("LIMPA_CACHE_RELATORIOS");
		String command = null;
		if (contante != null && StringUtils.isNotBlank(contante.getValorconstante())) {
			command = contante.getValorconstante();
			PreparedStatement pstmt = null;
			try {
				pstmt = connection.prepareStatement(command);
				// The configured text is prepared as a statement and run through executeBatch. Any
				// failure is logged and not rethrown.
				pstmt.executeBatch();
			} catch (Exception e) {
				log.error("", e);
			} finally {
				try {
					// The statement is closed in finally so it is released even after a failure.
					// Errors on close are only logged.
					if (pstmt != null && !pstmt.isClosed()) {
						pstmt.close();
					}
				} catch (Exception e) {
					log.error("", e);
				}
			}
		}
	}

}
