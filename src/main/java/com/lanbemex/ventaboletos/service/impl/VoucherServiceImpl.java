/*
 * Manages vouchers: CRUD with audit stamping, bulk legalization of a number range or of rows read
 * from uploaded semicolon-separated text, and invoicing of a list. Both legalization paths share
 * validarLegalizacao, which records a rejected voucher as a VoucherVO with a label message. They
 * also share legalizar, which sets the value, the transportadora, LEGALIZADO status and the date,
 * then saves. Each voucher checked ends up in the returned VoucherVO list, so callers read
 * per-voucher results from mensagem. Deletion is logical, an update with the active flag set to
 * false.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TransportadoraDAO;
import com.lanbemex.ventaboletos.dao.VoucherDAO;
import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;
import com.lanbemex.ventaboletos.service.VoucherService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.VoucherVO;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.lang.Strings;
import org.zkoss.util.resource.Labels;

@Service("voucherService")
public class VoucherServiceImpl implements VoucherService {

	@Autowired
	private VoucherDAO voucherDAO;
	@Autowired
	private TransportadoraDAO transportadoraDAO;

	@Override
	public List<Voucher> obtenerTodos() {
		return voucherDAO.obtenerTodos();
	 }

	@Override
	public Voucher obtenerID(Long id) {
		return voucherDAO.obtenerID(id);
	 }

    @Override
    @Transactional
    public Voucher suscribir(Voucher entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return voucherDAO.suscribir(entidad);
    }

	@Override
	@Transactional
	public Voucher actualizacion(Voucher entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// Unlike suscribir, actualizacion leaves the active flag untouched, so whatever value the
		// caller set is saved.
		entidad.setFecModif(Calendar.getInstance().getTime());
		return voucherDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
    public void borrar(Voucher entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		voucherDAO.actualizacion(entidad);
    }
	
    @Override
	public List<Voucher> buscarConsulta(Long voucherId, String numContrato, String nit, String nomeTransportadora,
			Date dataInicial, Date dataFinal, Integer origemId, Integer destinoId) {
		return voucherDAO.buscarConsulta(voucherId, numContrato, nit, nomeTransportadora, dataInicial, dataFinal, origemId, destinoId);
	}

	@Override
	public List<Voucher> buscarListaVoucher(Long numInicial, Long numFinal, String numContrato, Long transportadora,
			Long grupoContratoId, Integer status, Integer origem, Integer destino) {
		// The trailing null is the contract-id list, which only legalizar fills in.
		return voucherDAO.buscarListaVoucher(numInicial, numFinal, numContrato, transportadora, grupoContratoId, status, origem, destino, null);
	}

	@Override
	@Transactional
	public List<VoucherVO> legalizar(Long numInicial, Long numFinal, String numContrato, Transportadora transportadora, BigDecimal valor, Parada origem, Parada destino, List<Long> contratosId) {
		System.out.println("Entrando a legalizar...");
		List<Voucher> dados = null;
		try{
			// The search is narrowed only by the voucher number range and contratosId.
			// numContrato, origin and destination are checked per voucher afterwards in
			// validarLegalizacao, so mismatches are reported instead of silently left out.
			dados = voucherDAO.buscarListaVoucher(numInicial, numFinal, null, null, null, null, null, null, contratosId);
		}catch(Exception e){ e.printStackTrace(); }

		return efetuarLegalizacao(numContrato, transportadora, valor, origem, destino, dados);
	}

	private List<VoucherVO> efetuarLegalizacao(String numContrato, Transportadora transportadora, BigDecimal valor, Parada origem, Parada destino, List<Voucher> dados) {
		List<VoucherVO> retorno = new ArrayList<VoucherVO>();
		// Each voucher yields exactly one VO: either a rejection added by validarLegalizacao or
		// the result of legalizar.
		for(Voucher vou : dados){
			if(validarLegalizacao(numContrato, origem, destino, retorno, vou)){
				retorno.add(
					legalizar(transportadora, valor, vou)
				);
			}
		}
		return retorno;
	}

	// Adds a VO with the rejection message to retorno and returns false when the voucher cannot be legalized
	private boolean validarLegalizacao(String numContrato, Parada origem, Parada destino, List<VoucherVO> retorno, Voucher vou) {
		// The contract check applies only when numContrato is non-empty. lerArquivo passes null
		// here and for origin and destination, so uploaded rows skip all three checks.
		if(StringUtils.isNotEmpty(numContrato)){
			if(!vou.getContrato().getNumContrato().equals(numContrato)){
				VoucherVO vo = VoucherVO.converteVoucher(vou);
				vo.setMensagem(Labels.getLabel("legalizacaoMassivaController.MSG.contratoDiferente"));
				retorno.add(vo);
				return false;
			}
		}
		
		// Only EMITIDO vouchers may be legalized, so a voucher already LEGALIZADO or FATURADO is
		// rejected rather than reprocessed.
		if(!vou.getStatus().equals(SituacaoVoucher.EMITIDO.getValor())){
			VoucherVO vo = VoucherVO.converteVoucher(vou);
			vo.setMensagem(Labels.getLabel("legalizacaoMassivaController.MSG.statusDiferente"));
			retorno.add(vo);
			return false;
		}
		
		if(origem != null){
			// A voucher with no origin passes even when origem is given; only a different stop id
			// rejects it. The destination check below follows the same rule.
			if(vou.getOrigem() != null && !vou.getOrigem().getParadaId().equals(origem.getParadaId())){
				VoucherVO vo = VoucherVO.converteVoucher(vou);
				vo.setMensagem(Labels.getLabel("legalizacaoMassivaController.MSG.origemDiferente"));
				retorno.add(vo);
				return false;
			}
		}
		
		if(destino != null){
			if(vou.getDestino() != null && !vou.getDestino().getParadaId().equals(destino.getParadaId())){
				VoucherVO vo = VoucherVO.converteVoucher(vou);
				vo.setMensagem(Labels.getLabel("legalizacaoMassivaController.MSG.destinoDiferente"));
				retorno.add(vo);
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Any exception from setting the fields or saving is caught, and its message becomes the VO's
	 * mensagem, so one failing voucher does not stop the loop. The VO is built from the voucher as
	 * it stands after the changes.
	 */
	private VoucherVO legalizar(Transportadora transportadora, BigDecimal valor, Voucher vou) {
		VoucherVO vo;
		try{
			
			vou.setValorLegalizado(valor);
			vou.setTransportadora(transportadora);
			vou.setStatus(SituacaoVoucher.LEGALIZADO.getValor());
			vou.setDataLegaliza(Calendar.getInstance().getTime());
			vou = voucherDAO.actualizacion(vou);
			
			vo = VoucherVO.converteVoucher(vou);
			vo.setMensagem(Labels.getLabel("label.sucesso"));
		}catch (Exception e) {
			vo = VoucherVO.converteVoucher(vou);
			vo.setMensagem(e.getMessage());
		}
		return vo;
	}

	@Override
	@Transactional
	public List<Voucher> faturar(List<Voucher> lista, Long numFatura, Date datCorte) {
		// Each voucher needs both an invoice number and a cut date. Existing values are kept, and
		// missing ones are filled from numFatura and datCorte. If a missing value has no fallback,
		// the voucher is skipped without being saved. Example: numFatura 57 and datCorte null. A
		// voucher with a cut date gets "57", FATURADO and is saved. One without a cut date also
		// gets "57" on the object, but is not saved.
		for(Voucher vou : lista){
			if(Strings.isBlank(vou.getNumFatura())){
				if(numFatura != null){
					vou.setNumFatura(numFatura.toString());
				}else{
					continue;
				}
			}
			if(vou.getDataCorte() == null){
				if(datCorte != null){
					vou.setDataCorte(datCorte);
				}else{
					continue;
				}
			}
			vou.setStatus(SituacaoVoucher.FATURADO.getValor());
			vou.setDataFatura(Calendar.getInstance().getTime());
			voucherDAO.actualizacion(vou);
		}
		// Returns the same list, including skipped vouchers, which are not marked in any way.
		return lista;
	}

	@Override
	@Transactional
	public List<VoucherVO> lerArquivo(String stream) throws Exception {
		List<VoucherVO> retorno = new ArrayList<VoucherVO>();
		List<VoucherVO> arquivosEnviados = processarArquivoEnviado(stream);
		for(VoucherVO vo : arquivosEnviados){
			// Rows that already carry a parse message (missing value or transportadora) are
			// returned as they are, with no lookup.
			if(StringUtils.isNotEmpty(vo.getMensagem())){
				retorno.add(vo);
				continue;
			}
			// The voucher is reloaded by id. The file's other columns, such as contract, date and
			// descriptions, are not compared against it.
			Voucher voucher = voucherDAO.obtenerID(vo.getVoucherId());
			if(voucher == null){
				vo.setMensagem(Labels.getLabel("legalizacaoMassivaController.MSG.voucherNaoEncontrado"));
				retorno.add(vo);
				continue;
			}
			if(!validarLegalizacao(null, null, null, retorno, voucher)){
				continue;
			}
			
			// Only the transportadora id and the legalized value come from the file, and the
			// transportadora itself is loaded from its DAO.
			Transportadora transportadora = transportadoraDAO.obtenerID(vo.getTransportadora().getTransportadoraId());
			retorno.add(
				legalizar(transportadora, vo.getValorLegalizado(), voucher)
			);
		}
		return retorno;
	}

	// Parses ';'-separated lines, skipping empty lines and the header starting with "ID;"
	private List<VoucherVO> processarArquivoEnviado(String stream) throws IOException, ParseException {
		String linha = null;
		List<VoucherVO> arquivo = new ArrayList<VoucherVO>();
		InputStream inputStream = converterInputStream(stream);
		try (BufferedReader leitor = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
			while ((linha = leitor.readLine()) != null) {
				if (!linha.isEmpty() && !linha.startsWith("ID;")) {
					VoucherVO voucher = new VoucherVO();
					// Limit -1 keeps trailing empty fields, so a row ending in ";;" still has
					// indexes 6 and 7 to check. Columns are: 0 id, 1 contract number, 2 validity
					// date, 3 origin, 4 destination, 5 valorLicitado, 6 legalized value and 7
					// transportadora id.
					String[] split = linha.split(";", -1);
					// A non-numeric id, value or bad date throws out of the whole method. Parsing
					// finishes before lerArquivo saves anything, so no voucher is legalized in
					// that case.
					voucher.setVoucherId(Long.valueOf(split[0]));
					voucher.setContrato(new ContratoCorporativo(split[1]));
					voucher.setDataValidade(DateUtil.getDateFromString(split[2], DateUtil.ddMMaaaa));
					voucher.setStatus(SituacaoVoucher.EMITIDO.getValor());
					voucher.setDescOrigem(split[3]);
					voucher.setDescDestino(split[4]);
					// The decimal comma becomes a point, so "1500,50" parses as 1500.50.
					voucher.setValorLicitado(new BigDecimal(split[5].replace(',', '.')));
					// "INFORMAR" or a blank field means no value. The row gets a message, and if
					// column 7 is also missing, its message replaces this one.
					if (split[6].equals("INFORMAR") || StringUtils.isBlank(split[6])) {
						voucher.setMensagem(Labels.getLabel("legalizacaoMassivaController.MSG.faltaValor"));
					} else {
						voucher.setValorLegalizado(new BigDecimal(split[6].replace(',', '.')));
					}
					if (split[7].equals("INFORMAR") || StringUtils.isBlank(split[7])) {
						voucher.setMensagem(Labels.getLabel("legalizacaoMassivaController.MSG.faltaTransportadora"));
					} else {
						voucher.setTransportadora(new Transportadora(Long.valueOf(split[7])));
					}
					arquivo.add(voucher);
				}
			}
		}
		return arquivo;
	}

	private InputStream converterInputStream(String in) {
		// Encodes with UTF-8 so that the reader above decodes with the same charset.
		byte[] buff = in.getBytes(StandardCharsets.UTF_8);
		return new ByteArrayInputStream(buff);
	}

}
