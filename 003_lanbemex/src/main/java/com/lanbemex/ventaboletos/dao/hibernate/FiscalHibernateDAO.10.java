package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoBPR;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoBPRBase;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoPAR;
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
	public ExportacaoBPR buscarRegistroBPR(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado) {
		ExportacaoBPR exportacaoRMD = new ExportacaoBPR();

		// Selects which ticket filter goes into the WHERE clause below. The flag is read per
		// company, so the same dates can give different rows for two companies.
		boolean isDif = validaConstanteCustom(empresaId.toString(), "IMPORT_FISCAL_DIF");
		
		StringBuilder sb = new StringBuilder();
		sb.append(" select distinct");
		sb.append("   eof.estado_id as codigoParticipantePar,");			// 1
		sb.append("   eif.codestabelecimento as codigoEstabelecimentoPar,");// 2
		sb.append("   e.nombempresa as nomeParticipante,");				// 3
		sb.append("   eof.cveestado as ufParticipante,");				// 4
		sb.append("   ie.cnpj as cnpjParticipante,");					// 5
		sb.append("   ie.numinscricaoestadual as ieParticipante,");		// 6
		sb.append("   ie.logradouro as logradouro,");					// 7
		sb.append("   ie.numero as numero,");							// 8
		sb.append("   ie.complemento as complemento,");					// 9
		sb.append("   ie.bairro as bairro,");							// 10
		sb.append("   ie.cep as cep,");									// 11
		sb.append("   cast(f.fechorfolio as date) as dataEmissaoRMD,");	// 12
		// When an alias_servico row matches, the alias origin and destination replace the ticket's
		// own stops. Every origin and destination column below repeats this same choice.
		sb.append("   (case when s.aliasorigen_id is null then eo.estado_id else cos.estado_id end) as codigoParticipante,");	// 13
		sb.append("   ei.codestabelecimento as codigoEstabelecimento,");// 14
		sb.append("   coalesce(a.acfiscal, 'X') as numeroAIDF,");		// 15
		sb.append("   coalesce(a.serie, 'X') as serieAIDF,");			// 16
		sb.append("   a.subserie as subSerieAIDF,");						// 17
		sb.append("   f.folio as numeroFormularioBilheteAIDF,");		// 18
		sb.append("   (case when coalesce(f.indcancelacion, 0) = 1 then 'S' else 'N' end) as documentoCancelado,");// 19
		// Compares origin and destination state IDs. The municipal ledger code is used for a trip
		// inside one state, the state code otherwise.
		sb.append("   (case when (case when s.aliasorigen_id is null then eo.estado_id else cos.estado_id end) = ");
		sb.append("           (case when s.aliasorigen_id is null then cd.estado_id else cds.estado_id end) ");
		sb.append("            then ei.codigocontabilmunicipal else ei.codigocontabilestadual end) as codigoContabil,");//20 
		sb.append("   b.feccreacion as dataEmissao,");					// 21
		sb.append("   b.numfoliopreimpreso as numeroFormulario,");		// 22
		sb.append("   r.acfiscal as numeroAIDFRMD,");					// 23
		sb.append("   r.serie as serieAIDFRMD,");						// 24
		sb.append("   r.subserie as subSerieAIDFRMD,");					// 25
		sb.append("   b.foliormd as numeroRMD,");						// 26
		// The two sides default to different values (-1 and -2), so a stop with no metropolitan
		// region never counts as matching another. Only two stops in the same non-null region give
		// boletoIsento = 1.
		sb.append("   (case when ( coalesce(case when s.aliasorigen_id is null then po.regionmetropolitana_id else pos.regionmetropolitana_id end, -1) = ");
		sb.append(" \t       coalesce(case when s.aliasorigen_id is null then pd.regionmetropolitana_id else pds.regionmetropolitana_id end, -2) ) then 1 else 0 end) as boletoIsento,");// 27
		sb.append("   (case when b.motivocancelacion_id is not null then 1 else 0 end) as boletoCancelado,");// 28
		sb.append("   b.preciopagado as valorPago,");					// 29
		sb.append("   (case when s.aliasorigen_id is null then ed.cveestado else eds.cveestado end) as ufDestino,");//30
		sb.append("   (case when s.aliasorigen_id is null then cd.codibge else cds.codibge end) as municipioDestino,");// 31
		sb.append("   (case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) as ufOrigem,");//32 
		sb.append("   (case when s.aliasorigen_id is null then co.codibge else cos.codibge end) as municipioOrigem,");// 33
		sb.append("   cie.codibge as municipioOrigemPadrao,");			// 34
		sb.append("   (case when ((case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) =");
		// First CFOP guess from the query. The loop may recompute it after moving the origin to
		// the reporting state.
		sb.append("          (case when s.aliasorigen_id is null then ed.cveestado else eds.cveestado end)) then 5357 else 6357 end) as cfop,");// 35
		sb.append("   ei.porcredbaseicms as reducaoBaseCalcICMS,");		// 36
		sb.append("   ei.porcredmunicipal as porcReducaoMunicipal,");	// 37
		sb.append("   ei.porcredestadual as porcReducaoEstadual,");		// 38
		sb.append("   ei.tributacaoimportacao as tributacaoImportacao,"); // 39
		sb.append("   b.rmd_id,");										// 40
		sb.append("   coalesce(b.aidf_id, -1),");						// 41
		sb.append("   b.caja_id");										// 42
		sb.append(" from folio_consumo_rmd f");
		sb.append(" join estado eof on eof.estado_id = f.estado_id");
		sb.append(" join aidf r on r.aidf_id = f.rmd_id");
		sb.append(" join empresa e on e.empresa_id = f.empresa_id");
		sb.append(" join ciudad c on c.ciudad_id = e.ciudad_id");
		sb.append(" left join empresa_imposto eif on eif.activo = 1 and eif.empresa_id = f.empresa_id and eif.estado_id = eof.estado_id");
		sb.append(" left join inscricao_estadual ie on ie.empresa_id = f.empresa_id and ie.estado_id = eof.estado_id and ie.activo = 1");
		sb.append(" left join ciudad cie on cie.ciudad_id = ie.ciudad_id");
		// caja is left-joined, so a folio with no matching ticket still returns one row with null
		// ticket columns. The day is matched by comparing ddmmyyyy strings, which ignores the time
		// of day.
		sb.append(" left join caja b on b.activo = 1 and b.rmd_id = f.rmd_id and b.empresacorrida_id = f.empresa_id and b.foliormd = f.folio and to_char(b.fechorventa, 'ddmmyyyy') = to_char(f.fechorfolio, 'ddmmyyyy')");
		sb.append(" left join parada po on po.parada_id = b.origen_id and po.activo = 1 ");
		sb.append(" left join ciudad co on co.ciudad_id = po.ciudad_id and co.activo = 1 ");
		sb.append(" left join estado eo on eo.estado_id = co.estado_id and eo.activo = 1 ");
		sb.append(" left join parada pd on pd.parada_id = b.destino_id");
		sb.append(" left join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" left join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" left join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = b.empresacorrida_id and ei.estado_id = eof.estado_id");
		// A route alias without a corrida applies to every corrida on the route. If more than one
		// alias row matches, the ticket is repeated, and "distinct" only merges rows that are
		// identical in every column.
		sb.append(" left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id");
		sb.append("             and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id and s.activo = 1 ");
		sb.append(" left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" left join aidf a on a.aidf_id = b.aidf_id");
		sb.append(" where f.activo = 1 ");
		sb.append("   and f.indinactivo = 0 ");
		sb.append("   and f.indbpr = 1 ");
		// Both bounds are inclusive. They are passed as text and parsed by to_date, so the string
		// format here must match the format built in the parameters below.
		sb.append("   and f.fechorfolio >= to_date(?,'DD/MM/YYYY HH24:MI:SS') and f.fechorfolio <= to_date(?,'DD/MM/YYYY HH24:MI:SS') ");
		sb.append("   and f.empresa_id = ? ");
		// LIKE lets the caller pass a pattern such as '%'. The loop still compares cveestado by
		// exact equality, so a pattern changes the origin adjustment there.
		sb.append("   and eof.cveestado like ? ");
		// A cancelled folio is always kept, even with no ticket. Otherwise the ticket must satisfy
		// one of the two filters below.
		sb.append("   and (f.indcancelacion = 1 or ( ");
		if(isDif) {
		// Sale types outside the list need status 'V' and no reprint. Sale types in the list need
		// status 'E' and a system folio equal to the preprinted one. Only this branch also
		// requires an AIDF and indcancelacion = 0.
		sb.append("   ((b.tipoventa_id not in (5,12,18,81,82,49,41) and b.indstatusboleto = 'V' and b.indreimpresion  = 0) ");
		sb.append("   or (b.tipoventa_id in (5,12,18,81,82,49,41) ");
		sb.append("   and b.indstatusboleto = 'E' and b.numfoliosistema = b.numfoliopreimpreso)) ");
		sb.append("   and a.aidf_id is not null and b.indcancelacion = 0 ");
		sb.append("   and (b.motivocancelacion_id  is null or b.motivocancelacion_id <> 35) )) ");
		}else {
			// Narrower filter: type 3 sold tickets, or types 12 and 18 with status 'E' and
			// matching folio numbers. No AIDF is required here.
			sb.append("   ((b.tipoventa_id = 3 and b.indstatusboleto = 'V' and b.indreimpresion = 0) ");
			sb.append("            or (b.tipoventa_id in (12,18) and b.indstatusboleto = 'E' and b.numfoliosistema = b.numfoliopreimpreso)) ");
			sb.append("   and (b.motivocancelacion_id is null or b.motivocancelacion_id <> 35) )) ");
		}
		sb.append(" order by dataEmissaoRMD ");
		
		try {
			PreparedStatement ps = connection.prepareStatement(sb.toString());
			// Widens the dates to whole days, from 00:00:00 on the first day to 23:59:59 on the
			// last. For example, inicio=fim=05/03/2024 covers that entire day.
			ps.setString(1, DateUtil.getStringDate(inicio, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(2, DateUtil.getStringDate(fim, "dd/MM/yyyy") + " 23:59:59");
			ps.setLong(3, empresaId.longValue());
			ps.setString(4, cveestado);
			ResultSet rs = ps.executeQuery();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String ufDestino;
			String ufOrigem;
			Integer municipioOrigem;
			Integer municipioDestino;
			Integer municipioOrigemPadrao;
			Integer cfop;
			ExportacaoBPRBase registro = null;
			while (rs.next()) {
				ufDestino = rs.getString("ufDestino");
				ufOrigem = rs.getString("ufOrigem");
				// getInt returns 0 for SQL NULL, so a missing IBGE code becomes 0, not null.
				municipioOrigem = rs.getInt("municipioOrigem");
				municipioDestino = rs.getInt("municipioDestino");
				municipioOrigemPadrao = rs.getInt("municipioOrigemPadrao");
				cfop = rs.getInt("cfop");
				
				// Reports every ticket as starting in the state being exported. For a trip that
				// arrives in that state, the destination municipality stands in as the origin. For
				// a trip that only passes through, the company's registration city in that state
				// (cie) is used. The CFOP is then recomputed with the new origin.
				if (ufOrigem != null && ufDestino != null && !ufOrigem.equals(cveestado)) {
					if (ufDestino.equals(cveestado)) {
						ufOrigem = cveestado;
						municipioOrigem = municipioDestino;
					} else {
						ufOrigem = cveestado;
						municipioOrigem = municipioOrigemPadrao;
					}
					// Example: cveestado SP, trip RJ to SP. The origin becomes SP, which equals
					// the destination, so cfop = 5357. Trip RJ to MG gives SP to MG, so 6357.
					cfop = ufOrigem.equals(ufDestino) ? 5357 : 6357;
				}
				
				registro = new ExportacaoBPRBase();
				registro.setCodigoParticipantePar(rs.getInt("codigoParticipantePar"));
				registro.setCodigoEstabelecimentoPar(rs.getInt("codigoEstabelecimentoPar"));
				registro.setNomeParticipante(rs.getString("nomeParticipante"));
				registro.setUfParticipante(rs.getString("ufParticipante"));
				registro.setCpfParticipante(rs.getString("cnpjParticipante"));
				registro.setIeParticipante(rs.getString("ieParticipante"));
				registro.setLogradouro(rs.getString("logradouro"));
				registro.setNumero(rs.getString("numero"));
				registro.setComplemento(rs.getString("complemento"));
				registro.setBairro(rs.getString("bairro"));
				// Strips '-' and '.' before parsing, so "01.234-567" becomes 1234567. Any other
				// non-digit character throws, and the catch then ends the whole export.
				registro.setCep(rs.getString("cep") == null ? null : Integer.parseInt(rs.getString("cep").replace("-", "").replace(".", "")));
				// dataEmissaoRMD comes from a non-null folio date, so it is formatted without a
				// null check. dataEmissao below can be null when no ticket matched.
				registro.setDataEmissaoRMD(sdf.format(rs.getDate("dataEmissaoRMD")));
				registro.setCodigoParticipante(rs.getInt("codigoParticipante"));
				registro.setCodigoEstabelecimento(rs.getInt("codigoEstabelecimento"));
				registro.setNumeroAIDF(rs.getString("numeroAIDF"));
				registro.setSerieAIDF(rs.getString("serieAIDF"));
				registro.setSubSerieAIDF(rs.getString("subSerieAIDF"));
				registro.setNumeroFormularioBilheteAIDF(rs.getLong("numeroFormularioBilheteAIDF"));
				// The SQL CASE always yields 'S' or 'N', so this value is never null.
				registro.setDocumentoCancelado(rs.getString("documentoCancelado").equals("S") ? true : false);
				registro.setCodigoContabil(rs.getString("codigoContabil"));
				registro.setDataEmissao(rs.getDate("dataEmissao") == null ? null : sdf.format(rs.getDate("dataEmissao")));
				registro.setNumeroFormulario(rs.getLong("numeroFormulario"));
				registro.setNumeroAIDFRMD(rs.getString("numeroAIDFRMD"));
				registro.setSerieAIDFRMD(rs.getString("serieAIDFRMD"));
				registro.setSubSerieAIDFRMD(rs.getString("subSerieAIDFRMD"));
				registro.setNumeroRMD(rs.getInt("numeroRMD"));
				registro.setBoletoIsento(rs.getInt("boletoIsento"));
				registro.setBoletoCancelado(rs.getInt("boletoCancelado"));
				registro.setValorPago(rs.getBigDecimal("valorPago"));
				registro.setUfDestino(ufDestino);
				registro.setUfOrigem(ufOrigem);
				registro.setMunicipioOrigem(municipioOrigem);
				registro.setCfop(cfop);
				registro.setReducaoBaseCalcICMS(rs.getBigDecimal("reducaoBaseCalcICMS"));
				registro.setPorcReducaoMunicipal(rs.getBigDecimal("porcReducaoMunicipal"));
				registro.setPorcReducaoEstadual(rs.getBigDecimal("porcReducaoEstadual"));
				registro.setTributacaoImportacao(rs.getBigDecimal("tributacaoImportacao"));
				exportacaoRMD.getListaRegistroBPR().add(registro);
			}
			rs.close();
			ps.close();
			// Runs only when every row was read. After an exception, the lists are not generated.
			exportacaoRMD.gerarListas();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return exportacaoRMD;
	}

	@Override
	public List<ExportacaoRMDTipoPAR> buscarRegistroRMDTipoPAR(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado) {
		List<ExportacaoRMDTipoPAR> retorno = new ArrayList<ExportacaoRMDTipoPAR>();
		StringBuilder sb = new StringBuilder();
		sb.append(" select");
		// This is the state of the company's home city, not of the requested state. cveestado
		// below is the requested state.
		sb.append("   c.estado_id as cod_participante,");// 1
		sb.append("   ei.codestabelecimento as cod_estabelecimento,");// 2
		sb.append("   e.nombempresa as nombempresa,");// 3
		sb.append("   ess.cveestado as cveestado,");// 4
		sb.append("   ie.cnpj as cnpj,");// 5
		sb.append("   ie.numinscricaoestadual as numinscricaoestadual,");// 6
		sb.append("   ie.logradouro as logradouro,");// 7
		sb.append("   ie.numero as numero,");// 8
		sb.append("   ie.complemento as complemento,");// 9
		sb.append("   ie.bairro as bairro,");// 10
		sb.append("   ie.cep as cep");// 11
		sb.append(" from empresa e");
		sb.append(" join ciudad c on c.ciudad_id = e.ciudad_id");
		sb.append(" join estado es on es.estado_id = c.estado_id");
		// A left join on a constant condition: an unknown state code still returns the company,
		// with null state, registration and establishment fields.
		sb.append(" left join estado ess on ess.cveestado = ?");
		sb.append(" left join inscricao_estadual ie on ie.empresa_id = e.empresa_id and ie.estado_id = ess.estado_id and ie.activo = 1");
		sb.append(" left join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = e.empresa_id and ei.estado_id = ess.estado_id");
		sb.append(" where e.empresa_id = ?");
		try {
			PreparedStatement ps = connection.prepareStatement(sb.toString());
			ps.setString(1, cveestado);
			ps.setLong(2, empresaId.longValue());
			ResultSet rs = ps.executeQuery();
			ExportacaoRMDTipoPAR registro = null;
			while (rs.next()) {
				registro = new ExportacaoRMDTipoPAR();
				// A null establishment code becomes 0 here, because getInt maps NULL to 0.
				registro.setCodigoParticipante(rs.getInt("cod_participante"));
				registro.setCodigoEstabelecimento(rs.getInt("cod_estabelecimento"));
				registro.setNomeParticipante(rs.getString("nombempresa"));
				registro.setUfParticipante(rs.getString("cveestado"));
				registro.setCpfParticipante(rs.getString("cnpj"));
				registro.setIeParticipante(rs.getString("numinscricaoestadual"));
				registro.setLogradouro(rs.getString("logradouro"));
				registro.setNumero(rs.getString("numero"));
				registro.setComplemento(rs.getString("complemento"));
				registro.setBairro(rs.getString("bairro"));
				registro.setCep(rs.getString("cep") == null ? null : Integer.parseInt(rs.getString("cep").replace("-", "").replace(".", "")));
				retorno.add(registro);
			}
			rs.close();
			ps.close();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return retorno;
	}

}
