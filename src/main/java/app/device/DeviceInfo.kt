package app.device

import android.os.Build

// Dados do dispositivo: identificador, sistema, ecrã, idioma, memória, armazenamento e rede
class DeviceInfo(
        val deviceId: String, // Identificador do dispositivo
        val osVersion: String, // Versão do Android
        val sdkInt: Int, // Nível de API do Android (sdkInt)
        val screenResolution: String, // Resolução do ecrã
        val locale: String, // Idioma/região do utilizador
        val timeZone: String, // Fuso horário configurado
        val totalRamMb: Long, // Memória RAM total em MB
        val availRamMb: Long, // Memória RAM disponível em MB
        val totalStorageMb: Long, // Armazenamento total em MB
        val availStorageMb: Long, // Armazenamento disponível em MB
        val networkType: String, // Tipo de rede
        val isEmulator: Boolean // Indica se o dispositivo é um emulador
) {
    /**
     * The Build values are read from the running device on each call and are not held by the
     * instance, so every instance prints the same model, manufacturer, brand and fingerprint.
     */
    override fun toString() = "DeviceInfo(deviceId=$deviceId, deviceModel=${Build.MODEL}, manufacturer=${Build.MANUFACTURER}, brand=${Build.BRAND}, osVersion=${osVersion}, sdkInt=${sdkInt}, screenResolution=${screenResolution}, locale=${locale}, timeZone=${timeZone}, totalRamMb=${totalRamMb}, availRamMb=${availRamMb}, totalStorageMb=${totalStorageMb}, availStorageMb=${availStorageMb}, networkType=${networkType}, isEmulator=${isEmulator}, fingerprint=${Build.FINGERPRINT})"

    /**
     * The Build terms are identical for every instance in one process, so only the constructor
     * fields can make two instances differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInfo) return false
        return deviceId == other.deviceId &&
                Build.MODEL == Build.MODEL &&
                Build.MANUFACTURER == Build.MANUFACTURER &&
                Build.BRAND == Build.BRAND &&
                osVersion == other.osVersion &&
                sdkInt == other.sdkInt &&
                screenResolution == other.screenResolution &&
                locale == other.locale &&
                timeZone == other.timeZone &&
                totalRamMb == other.totalRamMb &&
                availRamMb == other.availRamMb &&
                totalStorageMb == other.totalStorageMb &&
                availStorageMb == other.availStorageMb &&
                networkType == other.networkType &&
                isEmulator == other.isEmulator &&
                Build.FINGERPRINT == Build.FINGERPRINT
    }

    // Combina o hash dos campos chave para manter a consistência com o equals
    override fun hashCode(): Int {
        // Equal objects must give equal hashes. The terms use the same fields in the same order as
        // equals, and Int overflow simply wraps. Order matters: with terms 1 then 2 the result is
        // 31*1+2 = 33, but swapped it is 31*2+1 = 63.
        var result = deviceId.hashCode()
        result = 31 * result + Build.MODEL.hashCode()
        result = 31 * result + Build.MANUFACTURER.hashCode()
        result = 31 * result + Build.BRAND.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + sdkInt
        result = 31 * result + screenResolution.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + timeZone.hashCode()
        // Long.hashCode folds the high and low 32 bits together, so RAM and storage sizes above
        // Int range still contribute.
        result = 31 * result + totalRamMb.hashCode()
        result = 31 * result + availRamMb.hashCode()
        result = 31 * result + totalStorageMb.hashCode()
        result = 31 * result + availStorageMb.hashCode()
        result = 31 * result + networkType.hashCode()
        result = 31 * result + isEmulator.hashCode()
        result = 31 * result + Build.FINGERPRINT.hashCode()
        return result
    }
}
