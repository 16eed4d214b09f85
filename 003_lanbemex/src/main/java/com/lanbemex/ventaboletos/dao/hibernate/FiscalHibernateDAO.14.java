package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.utilerias.UtiliteriasFiscal;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.DetalhadoRMD;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.ImpressaoRMD;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository("fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {

	private static final Logger log = Logger.getLogger(FiscalHibernateDAO.class);

	private void insereConsulmoFolioRMD(Connection connection, 
			Date dataBilhete, Integer empresaId, Integer estadoId, Aidf aidf, String folio, boolean isCancela, boolean isInativa, boolean isImpresso, boolean isECF, boolean isBPR,
			BigDecimal valorContabil, BigDecimal baseCalculo, BigDecimal aliquota, BigDecimal isentos, BigDecimal outros, BigDecimal icms) {

		PreparedStatement pstmt = null;

		try {
			StringBuilder sb = new StringBuilder();
			//FOLIOCONSUMORMD_ID, RMD_ID, FOLIO, EMPRESA_ID, ESTADO_ID, INDCANCELACION, INDINACTIVO, INDIMPRESSO, FECHORFOLIO, 
			//VALORCONTABIL, BASECALCULO, ALIQUOTA, ISENTOS, OUTROS, ICMS, INDECF, INDBPR, ACTIVO, FECMODIF, USUARIO_ID
			sb.append("  insert into FOLIO_CONSUMO_RMD (FOLIOCONSUMORMD_ID, RMD_ID, FOLIO,  ");
			sb.append("  EMPRESA_ID, ESTADO_ID, INDCANCELACION, INDINACTIVO, INDIMPRESSO, FECHORFOLIO, ");
			sb.append("  VALORCONTABIL, BASECALCULO, ALIQUOTA, ISENTOS, OUTROS, ICMS, ");
			sb.append("  INDECF, INDBPR, ACTIVO, FECMODIF, USUARIO_ID) ");
			sb.append("  values (").append("FOLIO_CONSUMO_RMD_SEQ.NEXTVAL").append(",");
			sb.append(aidf.getAidfId()).append(",");
			sb.append(folio).append(",");
			sb.append(empresaId).append(",");
			sb.append(estadoId).append(",");
			if(isCancela){
				sb.append(1).append(",").append(0).append(",").append(0).append(",");
			}else if(isInativa){
				sb.append(0).append(",").append(1).append(",").append(0).append(",");
			}else if(isImpresso){
				sb.append(0).append(",").append(0).append(",").append(1).append(",");
			}
			sb.append("?").append(",");
			sb.append("?").append(",");
			sb.append("?").append(",");
			sb.append("?").append(",");
			sb.append("?").append(",");
			sb.append("?").append(",");
			sb.append("?").append(",");
			
			if(isECF){
				sb.append(1).append(",").append(0).append(",");
			}else{
				sb.append(0).append(",").append(1).append(",");
			}
			sb.append(1).append(",").append("SYSDATE").append(",");
			sb.append(UsuarioLogado.getUsuarioLogado().getUsuarioId()).append(")"); 
			pstmt = connection.prepareStatement(sb.toString());
			pstmt.setTimestamp(1, new java.sql.Timestamp(DateUtil.inicioFecha(dataBilhete).getTime()));			
			pstmt.setBigDecimal(2, MoneyHelper.arredondar(valorContabil));
			pstmt.setBigDecimal(3, MoneyHelper.arredondar(baseCalculo));
			pstmt.setBigDecimal(4, MoneyHelper.arredondar(aliquota));
			pstmt.setBigDecimal(5, MoneyHelper.arredondar(isentos));
			pstmt.setBigDecimal(6, MoneyHelper.arredondar(outros));
			pstmt.setBigDecimal(7, MoneyHelper.arredondar(icms));			
			pstmt.executeUpdate();

		} catch (Exception e) {
			log.error("", e);
		}finally{
			try{
				if(pstmt != null && !pstmt.isClosed()){
					pstmt.close();
				}
			}catch (Exception e) {
				log.error("", e);
			}
		}

	}

	@Override
	public void gravarRMDBoleto(Connection connection, List<ImpressaoRMD> rmds, Aidf aidf, String folio, Integer empresaId, Integer estadoId, boolean isECF, boolean isBPR) {
		int cont = 0;
		Integer rmdIterate = Integer.parseInt(folio);
		rmdIterate -= 1;
		String boletoAgr = null;
		List<String> boletos = new ArrayList<String>(); 
		int contBolto = 0;
		Date dataBilhete = null;

		BigDecimal valorContabil = BigDecimal.ZERO;
		BigDecimal baseCalculo = BigDecimal.ZERO;
		BigDecimal aliquota = BigDecimal.ZERO;
		BigDecimal isentos = BigDecimal.ZERO;
		BigDecimal outros = BigDecimal.ZERO;
		BigDecimal icms = BigDecimal.ZERO;

		for (ImpressaoRMD imp : rmds) {
			if(dataBilhete == null){
				dataBilhete = imp.getData();
			}

			if(cont == 23 || !dataBilhete.equals(imp.getData())){
				boletos.add(boletoAgr);
				rmdIterate = (rmdIterate + 1);
				cont = 0;
				
				insereConsulmoFolioRMD(connection, dataBilhete, empresaId, estadoId, aidf, rmdIterate.toString(), false, false, true, isECF, isBPR, 
						valorContabil, baseCalculo, aliquota, isentos, outros, icms);

				marcarRMDCaja(connection, boletos, aidf.getAidfId(), rmdIterate);
				boletos = new ArrayList<String>();
				boletoAgr = null;
				contBolto = 0;
				dataBilhete = imp.getData();
				valorContabil = BigDecimal.ZERO;
				baseCalculo = BigDecimal.ZERO;
				aliquota = BigDecimal.ZERO;
				isentos = BigDecimal.ZERO;
				outros = BigDecimal.ZERO;
				icms = BigDecimal.ZERO;
			}

			for (DetalhadoRMD det : imp.getDetalhada()) {
				if(contBolto == 999){
					boletos.add(boletoAgr);
					boletoAgr = null; 
					contBolto = 0;
				}

				if(boletoAgr == null){
					boletoAgr = det.getCajaId().toString();
				}else{
					boletoAgr = boletoAgr +" ," + det.getCajaId();
				}

				contBolto++;
			}
			cont++;
			valorContabil = valorContabil.add(imp.getValorContabil());
			baseCalculo = baseCalculo.add(imp.getBaseCalculo());
			aliquota = imp.getAliquota();
			isentos = isentos.add(imp.getIsentos());
			outros = outros.add(imp.getOutros());
			icms = icms.add(imp.getIcms());
		}

		if(boletos.isEmpty()){
			rmdIterate = (rmdIterate + 1);
			boletos.add(boletoAgr);
			insereConsulmoFolioRMD(connection, dataBilhete, empresaId, estadoId, aidf, rmdIterate.toString(), false, false, true, isECF, isBPR,
					valorContabil, baseCalculo, aliquota, isentos, outros, icms);
			marcarRMDCaja(connection, boletos, aidf.getAidfId(), rmdIterate);
		}

	}

	private void marcarRMDCaja(Connection connection, List<String> boletos, Long rmdId, Integer folio) {
		for (String bs : boletos) {
			StringBuilder sb = new StringBuilder();
			PreparedStatement pstmt = null;
			try {
				sb.append("  update caja set rmd_id = ").append(rmdId).append(", ");
				sb.append("  foliormd = ").append(folio).append(" ");
				sb.append("  where caja_id in ( ").append(bs).append(" ) ");

				pstmt = connection.prepareStatement(sb.toString());
				pstmt.executeUpdate();

			} catch (Exception e) {
				log.error("", e);
			}finally{
				try{
					if(pstmt != null && !pstmt.isClosed()){
						pstmt.close();
					}
				}catch (Exception e) {
					log.error("", e);
				}
			}
		}
	}

	@Override
	public List<ImpressaoRMD> getRegistroImpressaoRMDTipoBPR(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado, String rmd, String folio) {
		List<ImpressaoRMD> list = new ArrayList<ImpressaoRMD>();

		List<DetalhadoRMD> bpr = buscarRegistroImpressaoBPR(connection, inicio, fim, empresaId, cveestado, null, null, null, true, false, false);
		Date data = null;
		String numPuntoVenta = null;
		ImpressaoRMD impRmd = null;

		for (DetalhadoRMD brp : bpr) {
			if(numPuntoVenta == null){
				impRmd = new ImpressaoRMD(                                                  
						brp.getEmpresa(), brp.getEnderecoEmpresa(), brp.getCnpjEmpresa(), 
						brp.getIeEmpresa(), brp.getFechorVenta(), 
						rmd, "SERVIÇO DE TRANSPORTE", "DVB", null, null, folio);

				numPuntoVenta = brp.getNumPuntoVenta();
				data = brp.getFechorVenta();

			}else if(!numPuntoVenta.equals(brp.getNumPuntoVenta()) || !data.equals(brp.getFechorVenta()) ){
				
				impRmd.setNumero(brp.getCcf());
				list.add(impRmd);

				impRmd = new ImpressaoRMD(                                                  
						brp.getEmpresa(), brp.getEnderecoEmpresa(), brp.getCnpjEmpresa(), 
						brp.getIeEmpresa(), brp.getFechorVenta(), 
						rmd, "SERVIÇO DE TRANSPORTE", "DVB", null, null, folio);            

				
				numPuntoVenta = brp.getNumPuntoVenta();
				data = brp.getFechorVenta();
			}

			impRmd.getDetalhada().add(brp);
		}

		if(impRmd != null){
			list.add(impRmd);
		}
		
		agruparImpressaoRMD(list);

		return list;
	}

	@Override
	public List<ImpressaoRMD> getRegistroImpressaoRMDTipoECF(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado, String rmd, String folio) {
		List<ImpressaoRMD> list = new ArrayList<ImpressaoRMD>();

		List<DetalhadoRMD> bpr = buscarRegistroImpressaoBPR(connection, inicio, fim, empresaId, cveestado, null, null, null, false, true, false);
		String serie = null;
		String datamov = null;
		ImpressaoRMD impRmd = null;

		for (DetalhadoRMD brp : bpr) {
			Date dataMovimento = null;
			try {
				dataMovimento = DateUtil.getDateFromString(brp.getDatamov(), "yyyyMMdd");
			} catch (Exception e) {
			}

			if(serie == null){
				impRmd = new ImpressaoRMD(                                       
						brp.getEmpresa(), brp.getEnderecoEmpresa(), brp.getCnpjEmpresa(), 
						brp.getIeEmpresa(), dataMovimento, rmd, "SERVIÇO DE TRANSPORTE", 
						"ECF", brp.getEcf(), brp.getEstadoImpressora(), folio);                

				serie = brp.getEcf();
				datamov = brp.getDatamov();

			}else if(!serie.equals(brp.getEcf()) || !datamov.equals(brp.getDatamov()) ){
				impRmd.setNumero(brp.getCcf());
				list.add(impRmd);

				impRmd = new ImpressaoRMD(                                                  
						brp.getEmpresa(), brp.getEnderecoEmpresa(), brp.getCnpjEmpresa(), 
						brp.getIeEmpresa(), dataMovimento, 
						rmd, "SERVIÇO DE TRANSPORTE", "ECF", brp.getEcf(), brp.getEstadoImpressora(), folio);

				serie = brp.getEcf();
				datamov = brp.getDatamov();
			}

			impRmd.getDetalhada().add(brp);
		}

		if(impRmd != null){
			list.add(impRmd);
		}

		agruparImpressaoRMD(list);

		return list;
	}

	private void agruparImpressaoRMD(List<ImpressaoRMD> list) {

		for (ImpressaoRMD impRmd : list) {
			BigDecimal valorContabil = BigDecimal.ZERO;
			BigDecimal baseCalculo = BigDecimal.ZERO;
			BigDecimal aliquota = BigDecimal.ZERO;
			BigDecimal icms = BigDecimal.ZERO;
			BigDecimal isentos = BigDecimal.ZERO;
			BigDecimal outros = BigDecimal.ZERO;
			String cooFim = null;

			for (DetalhadoRMD brp : impRmd.getDetalhada()) {
				if(brp.getIsenta()){
					isentos =  (isentos == null ? BigDecimal.ZERO : isentos.add(somarTotalBilhete(brp)));
				}else{
					valorContabil = (valorContabil == null ? BigDecimal.ZERO : valorContabil.add(brp.getTarifa() == null ? BigDecimal.ZERO : brp.getTarifa()));
					BigDecimal redBaseCalcIcms  = (brp.getRedBaseCalcIcms() == null ? BigDecimal.ZERO : brp.getRedBaseCalcIcms().divide(UtiliteriasFiscal.CEM));
					BigDecimal redutor = (valorContabil.multiply(redBaseCalcIcms));
					baseCalculo = valorContabil.subtract(redutor); 
					aliquota = brp.getTributacaoImportacao() == null ? brp.getIcmsInterestadual() : brp.getTributacaoImportacao(); 
					icms = baseCalculo.multiply(aliquota.divide(BigDecimal.TEN.multiply(BigDecimal.TEN))); 
					outros = valorContabil.subtract(baseCalculo); 
				}

				cooFim = (brp.getCoo() == null ? brp.getNumPuntoVenta() : brp.getCoo());

			}

			impRmd.setNumero(cooFim);
			impRmd.setValorContabil(valorContabil);
			impRmd.setBaseCalculo(baseCalculo);
			impRmd.setAliquota(aliquota);
			impRmd.setIcms(icms);
			impRmd.setIsentos(isentos);
			impRmd.setOutros(outros);
		}



	}

	private BigDecimal somarTotalBilhete(DetalhadoRMD brp) {
		BigDecimal total = BigDecimal.ZERO;

		total = total.add(brp.getTarifa() == null ? BigDecimal.ZERO : brp.getTarifa());
		total = total.add(brp.getTaxaEmbarque() == null ? BigDecimal.ZERO : brp.getTaxaEmbarque());
		total = total.add(brp.getPedagio() == null ? BigDecimal.ZERO : brp.getPedagio());
		total = total.add(brp.getSeguro() == null ? BigDecimal.ZERO : brp.getSeguro());
		total = total.add(brp.getOutros() == null ? BigDecimal.ZERO : brp.getOutros());

		return total;
	}
	public List<DetalhadoRMD> buscarRegistroImpressaoBPR(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado, Long rmdId, String folioInicial, String folioFinal, boolean isManual, boolean isECF, boolean isCancelamento){
		List<DetalhadoRMD> list = new ArrayList<DetalhadoRMD>();

		try {
			boolean isDif = validaConstanteCustom(empresaId.toString(), "IMPORT_FISCAL_DIF");
			String sql = null;
			if(isECF && !isCancelamento){
				sql = getSqlImpressaoRMDTipoECF();
			}else if(isManual && !isCancelamento){
				sql = getSqlImpressaoRMDTipoBPR(isDif);
			}else if(isCancelamento){
				sql = getSqlImpressaoRMDCancelados();
			}

			NamedParameterStatement ps = new NamedParameterStatement(connection, sql);
			ps.getStatement().setFetchSize(100);
			ps.setInt("EMPRESA_ID", empresaId);
			ps.setTimestamp("DATE_INICIO", new java.sql.Timestamp(DateUtil.inicioFecha(inicio).getTime()));
			ps.setTimestamp("DATE_FIM", new java.sql.Timestamp(DateUtil.fimFecha(fim).getTime()));            

			if(isCancelamento){
				ps.setLong("RMD_ID", rmdId);
				ps.setLong("FOLIO_INICIAL", NumberUtils.createLong(folioInicial));
				ps.setLong("FOLIO_FINAL", NumberUtils.createLong(folioFinal));
			}else{
				ps.setString("CVEESTADO", cveestado);
			}   

			ResultSet rs = ps.executeQuery();

			while (rs.next()) {     
				DetalhadoRMD brp = new DetalhadoRMD(); 
				brp.setCajaId(rs.getLong("cajaId"));

				if(!isCancelamento){
					brp.setNumoperacion(rs.getString("numoperacion"));
					brp.setSerie(rs.getString("serieCompl"));
					brp.setFolio(rs.getInt("folio"));
					brp.setEstadoId(rs.getInt("estadoId"));
					brp.setFechorVenta(rs.getDate("fechorVenta"));
					brp.setEmpresa(rs.getString("empresa"));
					brp.setEnderecoEmpresa(rs.getString("enderecoEmpresa"));
					brp.setCnpjEmpresa(rs.getString("cnpjEmpresa"));
					brp.setIeEmpresa(rs.getString("ieEmpresa"));
					brp.setIcmsInterestadual(rs.getBigDecimal("icmsInterestadual"));
					brp.setIcmsIntermunicipal(rs.getBigDecimal("icmsIntermunicipal"));
					brp.setEstadoOrigem(rs.getString("estadoOrigem"));
					brp.setEstadoDestino(rs.getString("estadoDestino"));
					brp.setMunicipioOrigem(rs.getString("municipioOrigem"));
					brp.setInterEstadual(rs.getBoolean("isInterEstadual"));
					brp.setIcmsInterestadual(rs.getBigDecimal("icmsInterestadual"));
					brp.setRedBaseCalcIcms(rs.getBigDecimal("redBaseCalcIcms"));
					brp.setPorcRedMunicipal(rs.getBigDecimal("porcRedMunicipal"));
					brp.setPorcRedEstadual(rs.getBigDecimal("porcRedEstadual"));
					brp.setTributacaoImportacao(rs.getBigDecimal("tributacaoImportacao"));                    
					brp.setIsenta(rs.getBoolean("isenta"));
					brp.setTarifa(rs.getBigDecimal("tarifa"));
					brp.setTaxaEmbarque(rs.getBigDecimal("taxaEmbarque"));
					brp.setPedagio(rs.getBigDecimal("pedagio"));
					brp.setSeguro(rs.getBigDecimal("seguro"));
					brp.setOutros(rs.getBigDecimal("outros"));                    
					brp.setNombPuntoVenta(rs.getString("nombPuntoVenta"));
					brp.setNumPuntoVenta(rs.getString("numPuntoVenta"));
					if(isECF && !isCancelamento){
						brp.setEcf(rs.getString("ecf"));                    
						brp.setDatamov(rs.getString("datamov"));
						brp.setCoo(rs.getString("cooredz"));
						brp.setCcf(rs.getString("ccf"));
						brp.setTotalFiscal(rs.getString("totalFiscal"));
						brp.setEstadoImpressora(rs.getString("estadoImpressora"));                    
					}
				}else{
					brp.setRmdId(rs.getInt("rmd_id"));
					brp.setFoliormd(rs.getString("foliormd"));
				}

				list.add(brp);
			}                        

			rs.close();
			ps.close();
		} catch (SQLException e) {
			log.error("", e);
		}

		return list;
	}

	public boolean validaConstanteCustom(String valor, String nomeConstante){
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");

		Constante contante = constanteService.buscarPorNomeConstante(nomeConstante);
		String value = (contante == null ? null : contante.getValorconstante());

		if (StringUtils.isBlank(value)) {
			return false;
		}else {
			List<String> valuesList = Arrays.asList(value.split(",", -1));
			return valuesList.contains(valor);
		}
	}	
}
