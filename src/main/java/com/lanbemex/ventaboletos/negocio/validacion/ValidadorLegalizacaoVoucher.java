/*
 * Decides whether a user may legalize a voucher by trying three rules in order and stopping at the
 * first that holds. Rule 1 needs only the voucher's contract group and its legalizers. The route
 * permission is fetched only when rule 1 fails, and rules 2 and 3 share it. The public method
 * never returns false: it returns true or throws BusinessException.
 */
package com.lanbemex.ventaboletos.negocio.validacion;

import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.LegalizadorGrupoContrato;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.service.LegalizadorGrupoContratoService;
import com.lanbemex.ventaboletos.service.PerfilFuncionService;

import java.util.List;

public class ValidadorLegalizacaoVoucher {
    private final GrupoContratoService grupoContratoService;
    private final PerfilFuncionService perfilFuncionService;
    private final LegalizadorGrupoContratoService legalizadorGrupoContratoService;

    public ValidadorLegalizacaoVoucher(GrupoContratoService grupoContratoService,
                                       PerfilFuncionService perfilFuncionService,
                                       LegalizadorGrupoContratoService legalizadorGrupoContratoService) {
        this.grupoContratoService = grupoContratoService;
        this.perfilFuncionService = perfilFuncionService;
        this.legalizadorGrupoContratoService = legalizadorGrupoContratoService;
    }

    /**
     * True only when the voucher has a group id, the group exists with a legalizer list, and
     * usuarioLogado equals at least one entry's usuarioLegalizador.
     */
    private boolean validarRegla1(Voucher voucher, Usuario usuarioLogado) {
        if (voucher.getGrupoContratoId() == null) return false;
        GrupoContrato grupoContrato = grupoContratoService.obtenerID(voucher.getGrupoContratoId());
        if (grupoContrato == null || grupoContrato.getLegalizadoresGrupoContrato() == null) {
            return false;
        }
        for (LegalizadorGrupoContrato legalizador : grupoContrato.getLegalizadoresGrupoContrato()) {
            if (usuarioLogado.equals(legalizador.getUsuarioLegalizador())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the group again. True only when its legalizer list exists but is empty and the user
     * has the permission. A null id, a missing group or a null list gives false.
     */
    private boolean validarRegla2(Voucher voucher, boolean tienePermiso) {
        if (voucher.getGrupoContratoId() == null) return false;
        GrupoContrato grupoContrato = grupoContratoService.obtenerID(voucher.getGrupoContratoId());
        if (grupoContrato == null || grupoContrato.getLegalizadoresGrupoContrato() == null) {
            return false;
        }
        return grupoContrato.getLegalizadoresGrupoContrato().isEmpty() && tienePermiso;
    }

    /**
     * True when the service returns no legalizer entries for the user's id (a null or empty list)
     * and the user has the permission.
     */
    private boolean validarRegla3(Integer usuarioId, boolean tienePermiso) {
        List<LegalizadorGrupoContrato> contratos = legalizadorGrupoContratoService.buscarLegalizadorPorUsuarioId(usuarioId);
        return (contratos == null || contratos.isEmpty()) && tienePermiso;
    }

    /**
     * usuarioLogado must not be null, since its id is read first. Example: a user found in no
     * legalizer entries, with the permission, on a voucher whose group has legalizers fails rules
     * 1 and 2 but passes rule 3.
     */
    public boolean validarLegalizacion(Voucher voucher, Usuario usuarioLogado, String descRuta) throws BusinessException {
        Integer usuarioId = usuarioLogado.getUsuarioId();

        // 1. Regla 1: usuario es legalizador del grupo contrato
        if (validarRegla1(voucher, usuarioLogado)) {
            return true;
        }

        // 2. Validar permiso sobre la ruta para usar en reglas 2 y 3
        Boolean permiso = perfilFuncionService.usuarioPossuiPermissaoFuncionalidade(usuarioId, descRuta);
        // A null answer from the permission check counts as no permission.
        boolean tienePermiso = Boolean.TRUE.equals(permiso);

        // 3. Regla 2: grupo contrato sin legalizadores y usuario con permiso
        if (validarRegla2(voucher, tienePermiso)) {
            return true;
        }

        // 4. Regla 3: usuario sin legalizador asignado y tiene permiso
        if (validarRegla3(usuarioId, tienePermiso)) {
            return true;
        }

        // 5. Ninguna regla se cumple → error
        throw new BusinessException("editarVoucherController.MSG.usuario.no.autorizado");
    }

}
