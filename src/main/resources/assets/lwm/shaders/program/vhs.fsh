#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 InSize;

in vec2 texCoord;
in vec2 oneTexel;

out vec4 fragColor;

void main() {
    float r = texture(DiffuseSampler, texCoord + vec2(oneTexel.x * 2.0, 0.0)).r;
    vec4 c = texture(DiffuseSampler, texCoord);
    float b = texture(DiffuseSampler, texCoord - vec2(oneTexel.x * 2.0, 0.0)).b;
    float scan = 0.85 + 0.15 * sin(texCoord.y * InSize.y * 3.14159);
    fragColor = vec4(vec3(r, c.g, b) * scan, 1.0);
}
