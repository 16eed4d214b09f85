/*
 * Keeps voucher records through the DAO, stamping the logged-in user's id and the current time on
 * each create, update and logical delete. Mass legalization takes vouchers from a number range or
 * from uploaded semicolon-separated text and checks each one against contract, status, origin and
 * destination. It returns one VoucherVO per voucher, holding either a success label or the reason
 * the voucher was skipped or failed. Billing fills in a missing invoice number and cut-off date
 * and marks vouchers as invoiced. Methods marked @Transactional run their DAO updates inside a
 * Spring transaction.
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

@Service(value = "voucherService")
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

    /**
     * A new voucher is always saved as active, with the audit user and timestamp taken from the
     * current session and clock.
     */
    @Override
    @Transactional
    public Voucher suscribir(Voucher entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecModif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return voucherDAO.suscribir(entidad);
    }

    /**
     * Refreshes only the audit fields and leaves the activo flag as the caller set it.
     */
    @Override
    @Transactional
    public Voucher actualizacion(Voucher entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecModif(Calendar.getInstance().getTime());
        return voucherDAO.actualizacion(entidad);
    }

    /**
     * Logical delete: the row stays and is saved with activo false through the same update path,
     * not removed.
     */
    @Override
    @Transactional
    public void borrar(Voucher entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecModif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.FALSE);
        voucherDAO.actualizacion(entidad);
    }

    @Override
    public List<Voucher> buscarConsulta(final Long voucherId, final String numContrato, final String nit, final String nomeTransportadora, final Date dataInicial, final Date dataFinal, final Integer origemId, final Integer destinoId) {
        return voucherDAO.buscarConsulta(voucherId, numContrato, nit, nomeTransportadora, dataInicial, dataFinal, origemId, destinoId);
    }

    @Override
    public List<Voucher> buscarListaVoucher(final Long numInicial, final Long numFinal, final String numContrato, final Long transportadora, final Long grupoContratoId, final Integer status, final Integer origem, final Integer destino) {
        return voucherDAO.buscarListaVoucher(numInicial, numFinal, numContrato, transportadora, grupoContratoId, status, origem, destino);
    }

    @Override
    @Transactional
    public List<VoucherVO> legalizar(final Long numInicial, final Long numFinal, final String numContrato, final Transportadora transportadora, final BigDecimal valor, final Parada origem, final Parada destino) {
        // Only the number range filters the query. Contract, origin and destination are checked
        // per voucher afterwards, so mismatches show up in the result with a message instead of
        // being dropped silently.
        final List<Voucher> dados = voucherDAO.buscarListaVoucher(numInicial, numFinal, null, null, null, null, null, null);
        return efetuarLegalizacao(numContrato, transportadora, valor, origem, destino, dados);
    }

    private List<VoucherVO> efetuarLegalizacao(final String numContrato, final Transportadora transportadora, final BigDecimal valor, final Parada origem, final Parada destino, final List<Voucher> dados) {
        final List<VoucherVO> retorno = new ArrayList<>();
        for (final Voucher vou : dados) {
            if (!validarLegalizacao(numContrato, origem, destino, retorno, vou)) {
                continue;
            }
            retorno.add(legalizar(transportadora, valor, vou));
        }
        return retorno;
    }

    /**
     * Checks run in order: contract, then status, then origin, then destination. The first failure
     * adds exactly one VO with its message and returns false, so a voucher gets at most one
     * reason. An empty or null numContrato skips the contract check, and a null origem or destino
     * skips that check; for example, a voucher on the right contract whose status is not EMITIDO
     * is reported as statusDiferente.
     */
    private boolean validarLegalizacao(final String numContrato, final Parada origem, final Parada destino, final List<VoucherVO> retorno, final Voucher vou) {
        if (StringUtils.isNotEmpty(numContrato) && !vou.getContrato().getNumContrato().equals(numContrato)) {
            final VoucherVO vo = VoucherVO.converteVoucher(vou);
            vo.setMensagem(Labels.getLabel("legalizacaoMassivaController.MSG.contratoDiferente"));
            retorno.add(vo);
            return false;
        }
        if (!vou.getStatus().equals(SituacaoVoucher.EMITIDO.getValor())) {
            final VoucherVO vo = VoucherVO.converteVoucher(vou);
            vo.setMensagem(Labels.getLabel("legalizacaoMassivaController.MSG.statusDiferente"));
            retorno.add(vo);
            return false;
        }
        if (origem != null && !vou.getOrigen().getParadaId().equals(origem.getParadaId())) {
            final VoucherVO vo = VoucherVO.converteVoucher(vou);
            vo.setMensagem(Labels.getLabel("legalizacaoMassivaController.MSG.origemDiferente"));
            retorno.add(vo);
            return false;
        }
        if (destino != null && !vou.getDestino().getParadaId().equals(destino.getParadaId())) {
            final VoucherVO vo = VoucherVO.converteVoucher(vou);
            vo.setMensagem(Labels.getLabel("legalizacaoMassivaController.MSG.destinoDiferente"));
            retorno.add(vo);
            return false;
        }
        return true;
    }

    /**
     * Any exception from the update or conversion becomes the VO's message, so one failing voucher
     * does not stop the loop over the rest. The voucher's fields are already changed in memory
     * when the update is called.
     */
    private VoucherVO legalizar(final Transportadora transportadora, final BigDecimal valor, Voucher vou) {
        VoucherVO vo;
        try {
            vou.setValorLegalizado(valor);
            vou.setTransportadora(transportadora);
            vou.setStatus(SituacaoVoucher.LEGALIZADO.getValor());
            vou.setDataLegaliza(Calendar.getInstance().getTime());
            // The VO is built from the instance the DAO returns, not from the one passed in.
            vou = voucherDAO.actualizacion(vou);
            vo = VoucherVO.converteVoucher(vou);
            vo.setMensagem(Labels.getLabel("label.sucesso"));
        } catch (Exception e) {
            vo = VoucherVO.converteVoucher(vou);
            vo.setMensagem(e.getMessage());
        }
        return vo;
    }

    @Override
    @Transactional
    public List<Voucher> faturar(final List<Voucher> lista, final Long numFatura, final Date datCorte) {
        // A voucher that lacks an invoice number is skipped when numFatura is null, and one that
        // lacks a cut-off date is skipped when datCorte is null. Existing values are never
        // overwritten: a voucher already holding invoice "12" keeps it even when 99 is passed.
        // Every voucher that is not skipped is marked FATURADO with the current time.
        for (Voucher vou : lista) {
            if (Strings.isBlank(vou.getNumFatura())) {
                if (numFatura != null) {
                    vou.setNumFatura(numFatura.toString());
                } else {
                    continue;
                }
            }
            if (vou.getDataCorte() == null) {
                if (datCorte != null) {
                    vou.setDataCorte(datCorte);
                } else {
                    continue;
                }
            }
            vou.setStatus(SituacaoVoucher.FATURADO.getValor());
            vou.setDataFatura(Calendar.getInstance().getTime());
            voucherDAO.actualizacion(vou);
        }
        // The same list is returned, skipped vouchers included.
        return lista;
    }

    @Override
    @Transactional
    public List<VoucherVO> lerArquivo(final String stream) throws Exception {
        final List<VoucherVO> retorno = new ArrayList<>();
        final List<VoucherVO> arquivosEnviados = processarArquivoEnviado(stream);
        for (VoucherVO vo : arquivosEnviados) {
            // Rows that already carry a message from parsing, such as a missing value or carrier,
            // are returned as they are and never looked up.
            if (StringUtils.isNotEmpty(vo.getMensagem())) {
                retorno.add(vo);
                continue;
            }
            // The id comes from the file; an id with no row is rejected as a single result row.
            final Voucher voucher = voucherDAO.obtenerID(vo.getVoucherId());
            if (voucher == null) {
                vo.setMensagem(Labels.getLabel("legalizacaoMassivaController.MSG.voucherNaoEncontrado", "Voucher não encontrado"));
                retorno.add(vo);
                continue;
            }
            // Contract, origin and destination are passed as null, so only the stored voucher's
            // status is checked here.
            if (!validarLegalizacao(null, null, null, retorno, voucher)) {
                continue;
            }
            // The carrier is reloaded by the id read from the file, since parsing built an
            // instance holding only that id.
            final Transportadora transportadora = transportadoraDAO.obtenerID(vo.getTransportadora().getTransportadoraId());
            retorno.add(legalizar(transportadora, vo.getValorLegalizado(), voucher));
        }
        return retorno;
    }

    /**
     * Each non-empty line that does not start with "ID;" must have at least eight fields: id,
     * contract number, validity date, origin text, destination text, bid value, legalized value
     * and carrier id. Decimal commas become points, so "12,50" is read as 12.50. A malformed id,
     * date or number throws and stops the whole file.
     */
    private List<VoucherVO> processarArquivoEnviado(final String stream) throws IOException, ParseException {
        String linha = null;
        final List<VoucherVO> arquivo = new ArrayList<>();
        final InputStream inputStream = converterInputStream(stream);
        try (BufferedReader leitor = new BufferedReader(new InputStreamReader(inputStream))) {
            while ((linha = leitor.readLine()) != null) {
                if (linha.isEmpty() || linha.startsWith("ID;")) {
                    continue;
                }
                final VoucherVO voucher = new VoucherVO();
                // The -1 limit keeps trailing empty fields, so a line ending in ";;" still yields
                // blank entries rather than a shorter array.
                final String[] split = linha.split(";", -1);
                voucher.setVoucherId(Long.valueOf(split[0]));
                voucher.setContrato(new ContratoCorporativo(split[1]));
                voucher.setDataValidade(DateUtil.getDateFromString(split[2], DateUtil.ddMMaaaa));
                // The status is fixed here rather than read from the file; lerArquivo checks the
                // real status against the stored voucher.
                voucher.setStatus(SituacaoVoucher.EMITIDO.getValor());
                voucher.setDescOrigem(split[3]);
                voucher.setDescDestino(split[4]);
                voucher.setValorLicitado(new BigDecimal(split[5].replace(',', '.')));
                // "INFORMAR" or a blank field means the value is missing. When both value and
                // carrier are missing, the carrier message set below replaces this one.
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
        return arquivo;
    }

    /**
     * Encodes the text as UTF-8 bytes so that it can be read line by line as a stream.
     */
    private InputStream converterInputStream(final String in) {
        final byte[] buff = in.getBytes(StandardCharsets.UTF_8);
        return new ByteArrayInputStream(buff);
    }

}
